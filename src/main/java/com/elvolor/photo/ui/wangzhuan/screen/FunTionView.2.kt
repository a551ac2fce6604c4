package com.elvolor.photo.ui.wangzhuan.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvolor.photo.R
import com.elvolor.photo.ui.wangzhuan.component.clickableAction
import com.elvolor.photo.ui.wangzhuan.component.triColorBrush
import com.elvolor.photo.utils.AppFonts
import math.RoundingHelper

/* ---------------- 限制次数界面 ---------------- */

@Composable
fun SpinLimitReachedView(
    onDismissRequest: () -> Unit,
    closeNext: () -> Unit
) {
    val limitText =
        stringResource(R.string.wangz_limit_reached_today) +
                "\n" +
                stringResource(R.string.wangz_try_again_tomorrow)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black_alpha_90)),
        contentAlignment = Alignment.TopStart
    ) {
        // The minimum height lets the card grow with longer text.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .width(310.dp)
                .defaultMinSize(minHeight = 290.dp)
                .background(
                    Color.White,
                    RoundedCornerShape(32.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Lifting by half the 150dp height centers the icon on the card's top edge.
            Image(
                painter = painterResource(id = R.drawable.icon_wangz_number_of_times),
                contentDescription = null,
                modifier = Modifier
                    .size(150.dp)
                    .align(Alignment.TopCenter)
                    .offset(y = (-75).dp)
            )

            Text(
                text = limitText,
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(R.color.col_212730),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.boldFontFamily,
                textAlign = TextAlign.Center
            )

            Box(
                modifier = Modifier
                    .size(width = 210.dp, height = 50.dp)
                    .offset(y = (-45).dp)
                    .background(
                        brush = triColorBrush,
                        shape = RoundedCornerShape(32.dp)
                    )
                    .align(Alignment.BottomCenter)
                    .clickableAction {
                        onDismissRequest()
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.wangz_get_more_gold),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.boldFontFamily,
                    textAlign = TextAlign.Center
                )
            }

            Text(
                text = stringResource(R.string.wangz_claim_vip),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .height(30.dp)
                    .clickableAction {
                        closeNext()
                    },
                color = colorResource(R.color.col_bbb1be),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * 金币沿二次贝塞尔曲线飞行：起点 -> 控制点 -> 目标点
 */
@Composable
fun flyingCoinSingle(
    startFixedGlobal: Offset,            // 起点
    controlGlobal: Offset,
    targetGlobal: Offset,
    onComplete: () -> Unit
) {
    val progress = remember { Animatable(0f) }

    // 首次进入 composition 时开始播放
    LaunchedEffect(Unit) {
        // Runs once per entry into composition with the default tween duration. If the view leaves
        // composition before the end, the coroutine is cancelled and onComplete is never called.
        progress.animateTo(1f, animationSpec = tween(easing = FastOutSlowInEasing))
        onComplete()
    }

    // 根据进度计算金币在二次贝塞尔曲线上的位置
    val absolutePos by remember {
        // Remembered without keys, so the path keeps the start, control and target offsets from
        // the first composition. Later argument changes do not move it.
        androidx.compose.runtime.derivedStateOf {
            // 读取 progress 的值（用于二次贝塞尔计算）
            val t = progress.value

            val p0 = startFixedGlobal
            val p2 = targetGlobal
            val p1 = controlGlobal

            // quadratic bezier
            val oneMinusT = 1f - t
            // B(t) = (1-t)²·p0 + 2(1-t)t·p1 + t²·p2, which is p0 at t = 0 and p2 at t = 1. At t =
            // 0.5 the weights are 0.25, 0.5, 0.25.
            val x = oneMinusT * oneMinusT * p0.x + 2f * oneMinusT * t * p1.x + t * t * p2.x
            val y = oneMinusT * oneMinusT * p0.y + 2f * oneMinusT * t * p1.y + t * t * p2.y

            Offset(x, y)
        }
    }

    // Offsets count from this box's top-left corner, so global coordinates line up only when that
    // corner is at the window origin.
    Box(modifier = Modifier.fillMaxSize()) {
        Box(
            modifier = Modifier
                .absoluteOffset {
                    // Reading the position inside this lambda defers it to layout, so each frame
                    // moves the coin without recomposing.
                    val offset = absolutePos
                    IntOffset(
                        RoundingHelper.roundToInt(offset.x),
                        RoundingHelper.roundToInt(offset.y)
                    )
                }
                .graphicsLayer {
                    // Read in the draw layer, so scale and alpha change without recomposition.
                    val t = progress.value
                    // Scale grows linearly from 1 to 1.35 at t = 0.5, then shrinks back to 1 at t
                    // = 1. For example, t = 0.25 gives 1.175.
                    val scale = if (t < 0.5f) (1f + 0.35f * (t / 0.5f)) else (1f + 0.35f * (1f - (t - 0.5f) / 0.5f))
                    scaleX = scale
                    scaleY = scale

                    // Fully opaque until t = 0.8, then fades linearly to 0 at t = 1. For example,
                    // t = 0.9 gives 0.5.
                    val alpha = if (t <= 0.8f) 1f else ((1f - t) / 0.2f).coerceIn(0f, 1f)
                    this.alpha = alpha
                }
                .size(30.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.wangz_gold_coins2),
                contentDescription = "飞币",
                modifier = Modifier.size(30.dp)
            )
        }
    }
}
