package com.elvolor.photo.ui.wangzhuan.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.res.stringResource
import com.elvolor.photo.R
import analytics2.PhotoEvents
import com.elvolor.photo.ui.wangzhuan.WangZViewModel
import com.elvolor.photo.ui.wangzhuan.component.AdType
import com.elvolor.photo.ui.wangzhuan.component.DialogTransparent
import com.elvolor.photo.utils.SpUtil

@Composable
fun RewardSuccessView(
    amount: Long,
    total: Long,
    nextType: AdType,
    dismiss: () -> Unit,
    onClaim: ((Boolean) -> Unit)? = null,
    onAgain: (() -> Unit)? = null,
) {
    // Reward source code reported with the claim events
    val type = when (nextType) {
        // Maps nextType to the code reported with the claim events. Any other AdType falls back to
        // 3, the same as Default.
        AdType.RewardWheel -> 1
        AdType.GoldButton -> 4
        AdType.Default -> 3
        else -> 3
    }
    val isTurntable = nextType == AdType.RewardWheel

    // Keyed on Unit, so this runs once each time the view enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        PhotoEvents.instance.showRewardsSucceedClaim(type)
        if (isTurntable) {
            // Cleared only when the reward came from RewardWheel.
            SpUtil.instance.putBoolean2("WANG_Z_FIRST_SPIN", false)
        }
    }

    val buttonText = if (isTurntable) {
        stringResource(R.string.wangz_spin_again)
    } else {
        stringResource(R.string.wangz_get_more_gold)
    }

    // The reward code computed above is what gets passed as position to the claim events.
    DialogTransparent(onDismissRequest = {
        onRewardDismissed(type, nextType, onClaim, dismiss)
    }) {
        RewardSuccessContent(total, amount, nextType, type, onClaim, onAgain, dismiss, isTurntable, buttonText)
    }
}

private fun getRewardFlag(state: MutableState<Boolean>): Boolean {
    return readFlag(state)
}
private fun setSpinFlag(state: MutableState<Boolean>, value: Boolean) {
    setBooleanFlag(state, value)
}
private fun applyWheelRotationLayer(animatable: Animatable<*, *>, graphicsLayer: GraphicsLayerScope) {
    // Wraps the angle into (-360, 360), e.g. 725 becomes 5. The cast throws if the animated value
    // is not a Number.
    graphicsLayer.rotationZ = (animatable.value as Number).toFloat() % 360
    graphicsLayer.transformOrigin = TransformOrigin(0.5f, 0.5f)
}
@Composable
fun WangZContent(
    modifier: Modifier,
    model: WangZViewModel,
    onSpin: () -> Unit,
    onResult: (Boolean) -> Unit,
) {
    LotteryTurntable(
        modifier = modifier,
        model = model,
        onSpin = onSpin,
        onResult = onResult
    )
}
private fun getSpinFlag(state: MutableState<Boolean>): Boolean {
    return getSpinning(state)
}
private fun applyWheelRotation(animatable: Animatable<*, *>, graphicsLayer: GraphicsLayerScope) {
    graphicsLayer.rotationZ = (animatable.value as Number).toFloat() % 360
    graphicsLayer.transformOrigin = TransformOrigin(0.5f, 0.5f)
}
private fun setAdFlag(state: MutableState<Boolean>, value: Boolean) {
    setSpinning(state, value)
}
private fun emptyAction() {}
private fun setRewardFlag(state: MutableState<Boolean>, value: Boolean) {
    setShowOverlay(state, value)
}
@Composable
fun AdSuccessView(
    amount: Long,
    onDismissRequest: () -> Unit,
    onAdClick: () -> Unit,
) {
    DialogTransparent(
        onDismissRequest = onDismissRequest,
    ) {
        AdSuccessContent(amount, onAdClick, onDismissRequest)
    }
}
private fun dispatchRewardClaimed(
    position: Int,
    onClaim: ((Boolean) -> Unit)?,
    dismiss: (() -> Unit)?,
    type: AdType
) {
    onRewardClaimed(position, onClaim, dismiss, type)
}
private fun dispatchRewardDismissed(
    position: Int,
    type: AdType,
    onClaim: ((Boolean) -> Unit)?,
    dismiss: () -> Unit
) {
    onRewardDismissed(position, type, onClaim, dismiss)
}
private fun onRewardDismissed(
    position: Int,
    type: AdType,
    onClaim: ((Boolean) -> Unit)?,
    dismiss: () -> Unit
) {
    // A dismiss is always logged with code 2. For GoldButton, closing goes through onClaim(false)
    // and dismiss is not called, so a null onClaim leaves only the event.
    PhotoEvents.instance.clickRewardsSucceedClaim(2, position)
    if (type == AdType.GoldButton) {
        onClaim?.invoke(false)
    } else {
        dismiss()
    }
}
private fun onRewardClaimed(
    position: Int,
    onClaim: ((Boolean) -> Unit)?,
    dismiss: (() -> Unit)?,
    type: AdType
) {
    // GoldButton claims log 3 and pass true to onClaim. All other types log 1 and only dismiss.
    when (type) {
        AdType.GoldButton -> {
            PhotoEvents.instance.clickRewardsSucceedClaim(3, position)
            onClaim?.invoke(true)
        }

        else -> {
            PhotoEvents.instance.clickRewardsSucceedClaim(1, position)
            dismiss?.invoke()
        }
    }
}
