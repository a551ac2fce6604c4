@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.elvolor.photo.ui.purchase

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * The first call fills both states, and every later call sends to the channel instead.
 */
fun constraintSetUpdater(
    scope: ConstraintLayoutScope,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    channel: Channel<RawConstraintSet>
): () -> Unit = {
    val result = RawConstraintSet(scope.containerObject.clone())
    if (start.value != null && end.value != null) {
        // Start and end sets are already known, so further updates go through the channel.
        channel.trySend(result)
    } else {
        // Not initialised yet: store the current set as start and mirror it into end.
        start.value = result
        // Both states hold the same object, so start and end match until one is replaced.
        end.value = start.value
    }
}
