/*
 * Takes a constraint set from the ConstraintLayout scope's container each time it is invoked. The
 * first set fills both start and end, and later ones are offered to the channel.
 */
package com.elvolor.photo.ui.wangzhuan.screen

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

class RewardSuccessConstraintAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        with(scope) {
            // Later sets go through trySend, which does not suspend, so a set the channel cannot
            // accept is dropped.
            val rawConstraintSet = RawConstraintSet(containerObject.clone())
            // The first set becomes both start and end; later sets are sent on the channel
            if (start.value == null || end.value == null) {
                start.value = rawConstraintSet
                end.value = start.value
            } else channel.trySend(rawConstraintSet)
        }
    }
}
