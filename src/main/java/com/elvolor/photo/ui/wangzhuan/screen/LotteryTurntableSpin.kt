/*
 * Plays one spin and then settles it: the rotation restarts at 0 and runs to targetAngle in 4000
 * ms, then the flags and view-model state are reset and exchangeRewards gets goldAdd last.
 */
package com.elvolor.photo.ui.wangzhuan.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

import com.elvolor.photo.ui.wangzhuan.WangZViewModel

internal suspend fun spinLottery(
    rotation: Animatable<Float, AnimationVector1D>,
    targetAngle: Float,
    viewModel: WangZViewModel,
    exchangeRewards: (Long) -> Unit,
    goldAdd: Long,
    isSpinning: MutableState<Boolean>,
    showOverlay: MutableState<Boolean>
) {
    rotation.snapTo(0f)
    // If this animation is cancelled, animateTo throws and none of the steps below run.
    rotation.animateTo(targetAngle, tween(4000, 0, FastOutSlowInEasing))
    setAdFlag(isSpinning, false)
    setRewardFlag(showOverlay, false)
    viewModel.setInteractive(true)
    viewModel.setUpdating(false)
    exchangeRewards(goldAdd)
}
