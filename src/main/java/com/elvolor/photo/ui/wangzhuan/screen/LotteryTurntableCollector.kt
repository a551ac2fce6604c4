/*
 * Starts one wheel spin per flow emission. It takes the prize and stop angle from LuckyWheel.spin,
 * sets the spinning and overlay flags and the view model's updating state, then launches
 * spinLottery in scope so emit returns without waiting for the animation.
 */
package com.elvolor.photo.ui.wangzhuan.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState

import com.elvolor.photo.ui.wangzhuan.WangZViewModel
import com.elvolor.photo.ui.wangzhuan.component.LuckyWheel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class LotteryTurntableCollector(
    private val viewModel: WangZViewModel,
    private val scope: CoroutineScope,
    private val isSpinning: MutableState<Boolean>,
    private val showOverlay: MutableState<Boolean>,
    private val rotation: Animatable<Float, AnimationVector1D>,
    private val exchangeRewards: (Long) -> Unit
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val wheel = getSpinFlag(isSpinning)
        if (!wheel) {
            val (label, targetAngle) = LuckyWheel.spin()
            // Eight full turns less the target angle: for targetAngle 90 the wheel turns 2790
            // degrees and rests at 270.
            val finalAngle = 360f * 8 - targetAngle
            setAdFlag(isSpinning, true)
            setRewardFlag(showOverlay, value)
            viewModel.setUpdating(true)
            scope.launch { spinLottery(rotation, finalAngle, viewModel, exchangeRewards, label, isSpinning, showOverlay) }
        }
    }
}
