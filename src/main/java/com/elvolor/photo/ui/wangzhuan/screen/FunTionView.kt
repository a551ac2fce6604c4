package com.elvolor.photo.ui.wangzhuan.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.elvolor.photo.R
import com.elvolor.photo.ui.wangzhuan.WangZViewModel
import com.elvolor.photo.ui.wangzhuan.component.DialogTransparent
import kotlinx.coroutines.delay

fun ignoreAction() = Unit

fun readBooleanState(state: State<*>): Boolean? = state.value as Boolean?

@Composable
fun SpinLimitReachedView(onDismissRequest: () -> Unit, closeNext: () -> Unit) {
    DialogTransparent(onDismissRequest = onDismissRequest) {
        spinLimitReachedView(closeNext, onDismissRequest)
    }
}

fun readBooleanFlag(state: MutableState<Boolean>): Boolean = state.value

fun recordPositionInWindow(state: MutableState<Offset>, cords: LayoutCoordinates) {
    state.value = cords.positionInWindow()
}

fun recordWindowOffset(state: MutableState<Offset>, cords: LayoutCoordinates) {
    state.value = cords.positionInWindow()
}

fun readIntValue(state: MutableIntState): Int = state.intValue

fun writeIntValue(state: MutableIntState, value: Int) {
    state.intValue = value
}

fun incrementCountAndNotify(onLimit: () -> Unit, state: MutableIntState) {
    writeIntValue(state, readIntValue(state) + 1)
    // Uses equality, so onLimit fires only on the step that reaches exactly 6, not on later ones.
    if (readIntValue(state) == 6) {
        onLimit()
    }
}

fun invokeIfTrue(onTrue: () -> Unit, onFalse: () -> Unit, state: State<*>) {
    // A null state value counts as false. A non-Boolean value makes the cast in readBooleanState
    // throw.
    if (readBooleanState(state) == true) {
        onTrue()
    } else {
        onFalse()
    }
}

fun runAction(action: () -> Unit) {
    action()
}

@Composable
fun FlyingCoinAnimation(
    startOffset: Long,
    endOffset: Long,
    onAnimationEnd: () -> Unit
) {
    // Coins start 0, 100 and 200 ms apart and each flies for 800 ms, so the 200 ms coin lands
    // last, at about 1000 ms. Only that coin calls onAnimationEnd, so it fires once.
    val coins = listOf(0L, 100L, 200L)

    coins.forEach { delay ->
        FlyingCoinSingle(
            startOffset = startOffset,
            endOffset = endOffset,
            startDelayMillis = delay,
            onAnimationEnd = { if (delay == coins.last()) onAnimationEnd() }
        )
    }
}

fun noOpAction() = Unit

@Composable
fun FlyingCoinSingle(
    startOffset: Long,
    endOffset: Long,
    startDelayMillis: Long = 0L,
    onAnimationEnd: () -> Unit = ::noOpAction,
) {
    val show = remember { mutableStateOf(true) }
    // Once the flight ends the flag stays false, and this coin draws nothing more.
    if (!readBooleanFlag(show)) return

    val animatable = remember { Animatable(0f) }
    // Control point of the curve: midway between start and end, 300px above the start
    val startX = Float.fromBits((startOffset shr 32).toInt())
    // The offsets are packed Offset values: the high 32 bits hold x's float bits and the low 32
    // bits hold y's.
    val startY = Float.fromBits(startOffset.toInt())
    val endX = Float.fromBits((endOffset shr 32).toInt())
    // For example, start (100, 500) and end (300, 100) give control (200, 200). The end y is not
    // used.
    val controlOffset = Offset((startX + endX) / 2f, startY - 300f).packedValue

    // Keyed on animatable.value, so the curve point is recomputed on every animation frame.
    val position by remember(animatable.value) {
        derivedStateOf {
            quadraticBezierOffset(animatable, startOffset, controlOffset, endOffset)
        }
    }

    // Keyed on Unit, so the flight runs once and is not restarted if the offsets change.
    LaunchedEffect(Unit) {
        delay(startDelayMillis)
        animatable.animateTo(1f, tween(800, easing = LinearOutSlowInEasing))
        setSpinFlag(show, false)
        onAnimationEnd()
    }

    Box(modifier = Modifier
        .fillMaxSize()
        .zIndex(999f)
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_wangz_energy),
            contentDescription = null,
            modifier = Modifier
                .size(25.dp)
                .absoluteOffset { position.toAbsoluteIntOffset(this) }
        )
    }
}

@Composable
fun SignInView(
    model: WangZViewModel,
    visible: Boolean,
    onClaim: () -> Unit,
    onClose: () -> Unit,
    onRetry:() -> Unit) {
    signInView(model,visible, onClaim, onClose, onRetry)
}

fun resetShowFlag(state: MutableState<Boolean>) {
    writeBoolean(state, false)
}

fun setSpinFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
