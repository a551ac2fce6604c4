package com.elvolor.photo.ui.wangzhuan.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvolor.photo.R
import com.elvolor.photo.ui.faceshape.pagImageAnimateUpdate
import com.elvolor.photo.ui.wangzhuan.WangZViewModel
import com.elvolor.photo.ui.wangzhuan.component.noRippleClickable
import com.elvolor.photo.ui.wangzhuan.component.triColorBrush
import kotlinx.coroutines.launch

/**
 * 抽奖转盘：点击转盘触发抽奖，根据 ViewModel 的事件转动转盘，结束后显示结果覆盖层
 * */
@Composable
fun LotteryTurntable(
    modifier: Modifier,
    viewModel: WangZViewModel,
    onPrizeDraw: () -> Unit,
    exchangeRewards: (Long) -> Unit,
) {

    val scope = rememberCoroutineScope()

    val rotation = remember { Animatable(0f) }

    var turntableBounds by remember { mutableStateOf(Rect(0f, 0f, 0f, 0f)) }

    var isSpinning by remember { mutableStateOf(false) }

    var showOverlay by remember { mutableStateOf(false) }

    // Starts once when the wheel enters composition and keeps collecting for as long as it stays
    // there. Every reward event from the ViewModel starts one spin.
    LaunchedEffect(key1 = Unit) {
        // isSpinning starts false, so this first tells the ViewModel that no spin is running.
        viewModel.updating = isSpinning
        viewModel.overlayEventsFlow.collect { rewards ->
            isSpinning = true
            viewModel.updating = isSpinning
            // The spin runs in its own coroutine so the collector can keep receiving events.
            // Animatable runs one animation at a time, so a newer snapTo or animateTo cancels the
            // older one, and that cancelled spin then skips the overlay and the exchange.
            scope.launch {
                // Every spin starts from 0°. 360 × 5 = 1800° is five full turns in 3000 ms, so the
                // wheel stops at the same angle it started from.
                rotation.snapTo(0f)
                rotation.animateTo(targetValue = 360f * 5f, animationSpec = tween(durationMillis = 3000))
                // These run only after the animation finishes, and the overlay is set before the
                // reward exchange.
                showOverlay = true
                exchangeRewards(rewards)
            }
        }
    }

    Column(
        modifier = modifier.padding(bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Box(
            modifier = modifier
                .padding(top = 15.dp, bottom = 15.dp)
                .size(348.dp)
                .onGloballyPositioned { cords -> turntableBounds = cords.boundsInRoot() }
                .noRippleClickable(!isSpinning) {
                    onPrizeDraw()
                },
            contentAlignment = Alignment.TopStart
        ) {
            // 底层静止图 用作占位图用，防止动画加载动画，界面都不存在了。
            Image(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer { rotationZ = rotation.value },
                painter = painterResource(id = R.drawable.icon_wangz_turntable_award),
                contentDescription = null
            )

            // The rotation is read inside graphicsLayer, so each frame updates only the layer. The
            // static image and the PAG animation turn together.
            pagImageAnimateUpdate(
                Modifier.fillMaxSize().graphicsLayer { rotationZ = rotation.value },
                "assets://pag/wang_z_the_big_wheel.pag"
            )

            // 中间十字图片使用原生的直接居中即可
            Image(
                modifier = Modifier.align(Alignment.Center),
                painter = painterResource(id = R.drawable.icon_wangz_rotary_dial_pointer),
                contentDescription = null
            )

            // 底部点击手动画
            pagImageAnimateUpdate(
                Modifier.size(180.dp).align(Alignment.BottomCenter),
                "assets://pag/wang_z_turntable_finger.pag"
            )
        }
        val titleStyle = TextStyle(
            brush = triColorBrush,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(id = R.string.wangz_challenge_to_win_free_vip),
            modifier = Modifier,
            style = titleStyle
        )
        Spacer(Modifier.height(10.dp))
        Text(
            text = stringResource(id = R.string.wangz_promotional),
            modifier = Modifier,
            style = TextStyle(color = Color.White, fontSize = 14.sp)
        )
        Spacer(Modifier.height(10.dp))
        Text(
            text = stringResource(id = R.string.wangz_not_affiliated_with_google),
            modifier = Modifier,
            style = TextStyle(color = Color.White, fontSize = 14.sp)
        )
    }

    // 根据 showOverlay 显示覆盖层
    if (isSpinning && showOverlay) {
        // 锁定界面
        viewModel.interactive = false
        // The overlay covers the wheel using its measured top-left corner and size.
        LotteryOverlay(
            turntableBounds.topLeft,
            turntableBounds.size
        ) {

        }
    }

}
