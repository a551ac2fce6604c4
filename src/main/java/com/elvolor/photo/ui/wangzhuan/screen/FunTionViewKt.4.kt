package com.elvolor.photo.ui.wangzhuan.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.min

// Punches a transparent circle, centred in the given rectangle, out of what was drawn before.
private fun DrawScope.drawCenteredClearCircle(
    rectSize: Float,
    circleSize: Float,
    rectX: Float,
    rectY: Float,
) {
    // Radius is capped by the rectangle width, so rectSize 80 and circleSize 100 give radius 40.
    val radius = min(rectSize, circleSize) / 2
    val centerX = rectX + rectSize / 2
    val centerY = rectY + circleSize / 2

    // BlendMode.Clear erases the pixels under the circle, so the colour has no effect.
    drawCircle(
        color = Color.Transparent,
        radius = radius,
        center = Offset(centerX, centerY),
        blendMode = BlendMode.Clear
    )
}

/**
 * These operators let State values be read, and the Boolean one written, through `by` delegation.
 */
private operator fun androidx.compose.runtime.State<Long>.getValue(thisObj: Any?, property: Any?) = this.value
private operator fun MutableState<Boolean>.getValue(thisObj: Any?, property: Any?) = this.value
private operator fun MutableState<Boolean>.setValue(thisObj: Any?, property: Any?, value: Boolean) {
    this.value = value
}
private operator fun androidx.compose.runtime.State<Int>.getValue(thisObj: Any?, property: Any?) = this.value

@Composable
fun FlyingCoinAnimation(
    startX: Long,
    startY: Long,
    onFinished: () -> Unit = {}
) {
    val coinCount = 6
    val finishedCount = remember { mutableIntStateOf(0) }

    Box(modifier = Modifier.fillMaxSize()) {
        for (i in 0 until coinCount) {
            // key(i) ties each coin's remembered state to its index.
            key(i) {
                FlyingCoinSingle(
                    startX = startX,
                    startY = startY,
                    delay = (i * 50).toLong()
                ) {
                    finishedCount.value += 1
                    // Equality means onFinished runs once, when the sixth callback arrives;
                    // further calls do not repeat it.
                    if (finishedCount.value == coinCount) {
                        onFinished()
                    }
                }
            }
        }
    }
}
