package com.elvolor.photo.ui.redeem

import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvolor.photo.ui.faceshape.DualPagView
import com.elvolor.photo.ui.faceshape.PagView
import com.elvolor.photo.ui.wangzhuan.component.appClickable
import com.elvolor.photo.ui.wangzhuan.component.triColorBrush
import com.elvolor.photo.ui.wangzhuan.component.whiteBrush
import com.elvolor.photo.ui.wangzhuan.screen.FlyingCoinAnimation
import com.elvolor.photo.utils.AppFonts
import com.elvolor.photo.view.AnimateProgressBar

/**
 * Full-screen reward overlay. total is the balance after the reward and added is the amount just
 * gained. The header count animates from total - added up to total while coins fly from the
 * "+added" text to the header icon.
 */
@Composable
fun addGoldDialogContent(
    target: Int,
    total: Long,
    added: Long,
    onVipClick: () -> Unit,
    extraContent: (@Composable RowScope.() -> Unit)?,
    onActionClick: () -> Unit
) {

    // Keyed on Unit, so this runs once each time the dialog enters composition. A later change to
    // target does not call updateProgress again.
    LaunchedEffect(Unit) {
        DataManager.updateProgress(target)
    }

    Box(
        modifier = Modifier
            .fillMaxSize().background(colorResource(com.elvolor.photo.R.color.black_alpha_90))
            .clickable(interactionSource = null, indication = null) { }
    ) {

        var isStartFlying by remember {
            mutableStateOf(false)
        }

        // Keyed on total and added, so a new pair restarts the counter at the old balance. For
        // example, total 1500 and added 300 start it at 1200.
        var mCurrentNumber by remember(total, added) {
            mutableLongStateOf((total - added))
        }

        LaunchedEffect(total, added) {
            // Runs after the first composition and sets the target to the new balance. The counter
            // then animates from 1200 to 1500 over 1000 ms. Without this step the start and target
            // values would match and nothing would move.
            mCurrentNumber = total
        }

        // 数字跳动动画
        val animatedNumber by animateIntAsState(
            targetValue = mCurrentNumber.toInt(),
            animationSpec = tween(durationMillis = 1000)
        )

        // Both positions stay Offset.Zero until their layout callbacks run. They are state, so the
        // flight reads the updated positions once layout reports them.
        var offsetShadow by remember {
            mutableStateOf(Offset.Zero)
        }
        var offsetStart by remember {
            mutableStateOf(Offset.Zero)
        }

        // 控制飞金币的启动显示
        LaunchedEffect(Unit) {
            // Keyed on Unit, so the flight plays once per showing. onEnd later clears the flag and
            // removes it.
            isStartFlying = true
        }

        // Callback after the flying animation completes
        val onEnd: () -> Unit = {
            isStartFlying = false
        }

        Row(
            modifier = Modifier
                .offset(10.dp, 30.dp)
                .height(36.dp)
                .wrapContentWidth()
                .background(
                    colorResource(com.elvolor.photo.R.color.white_alpha_10),
                    shape = RoundedCornerShape(18.dp)
                )
                .align(alignment = Alignment.TopStart),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(10.dp))
            Image(
                painter = painterResource(id = com.elvolor.photo.R.drawable.icon_wangz_energy2),
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .size(24.dp)
                    .onGloballyPositioned { layoutCoordinates ->
                        offsetStart = layoutCoordinates.positionInWindow()
                    })
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = animatedNumber.toString(),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.boldFontFamily
                )
            )
            Spacer(modifier = Modifier.width(10.dp))
        }

        Box(modifier = Modifier.align(Alignment.Center)) {

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(420.dp)
                    .align(Alignment.Center)
                    .clip(RoundedCornerShape(32.dp))
            ) {
                DualPagView(
                    Modifier
                        .size(310.dp)
                        .align(Alignment.TopCenter),
                    "assets://pag/wang_z_gold_coin_acquisition.pag",
                    "assets://pag/wang_z_gold_coin_acquisition2.pag"
                )
                PagView(
                    Modifier
                        .size(310.dp)
                        .align(Alignment.TopCenter),
                    "assets://pag/wang_z_colored_ribbon.pag",
                    1
                )

                Column(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // Until DataManager emits, this initial value shows empty texts and zero
                    // progress.
                    val progress = DataManager.progressType.collectAsState(
                        initial = ProgressInfo(

                            textShowNumber = "",
                            textTip = "",
                            value = 0F,
                            backgroundResBar = com.elvolor.photo.R.drawable.icon_bg_progress_bar,
                            backgroundResIcon = com.elvolor.photo.R.drawable.icon_bg_progress_bar_bj,
                            tipMaxWidth = 0,
                            finishIconId = com.elvolor.photo.R.drawable.icon_wangz_progress_tips2
                        )
                    )

                    Row(
                        modifier = Modifier.offset(y = 15.dp), horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = "+",
                            style = TextStyle(
                                color = colorResource(com.elvolor.photo.R.color.col_ECAC51),
                                fontSize = 26.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppFonts.boldFontFamily
                            )
                        )

                        Image(
                            painter = painterResource(id = com.elvolor.photo.R.drawable.icon_wangz_energy2),
                            contentDescription = null,
                            contentScale = ContentScale.Fit,
                            modifier = Modifier.size(26.dp)

                        )

                        Text(
                            text = added.toString(),
                            style = TextStyle(
                                color = colorResource(com.elvolor.photo.R.color.col_ECAC51),
                                fontSize = 26.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppFonts.boldFontFamily
                            ),
                            modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
                                offsetShadow = layoutCoordinates.positionInWindow()
                            })
                    }

                    Box {

                        AnimateProgressBar(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .width(224.dp)
                                .height(26.dp),
                            progressInfo = progress.value
                        )
                        Image(
                            painter = painterResource(id = com.elvolor.photo.R.drawable.ic_vip_1),
                            contentDescription = null,
                            modifier = Modifier
                                .size(50.dp, 42.dp)
                                .offset(x = (15).dp)
                                .align(Alignment.TopEnd)
                        )

                    }

                    Spacer(modifier = Modifier.height(10.dp))
                    Text(
                        text = ((progress.value).nextRewardText), fontSize = 16.sp,
                        style = TextStyle(
                            brush = whiteBrush,
                            fontSize = 16.sp,
                            fontFamily = AppFonts.boldFontFamily,
                            shadow = null
                        )
                    )
                    Spacer(modifier = Modifier.height(10.dp))

                    Text(
                        text = ((progress.value).tipText), fontSize = 12.sp,
                        style = TextStyle(
                            brush = whiteBrush,
                            fontSize = 12.sp,
                            fontFamily = AppFonts.boldFontFamily,
                            shadow = null
                        )
                    )

                    Spacer(modifier = Modifier.height(15.dp))
                    // When extraContent is null the action button is not built, and onActionClick
                    // can never fire.
                    extraContent?.run {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(58.dp)
                                .padding(horizontal = 40.dp)
                                .clip(shape = RoundedCornerShape(50))
                                .background(brush = triColorBrush)
                                .clickable { onActionClick() },
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center
                        ) {
                            // Calls extraContent with this Row as its RowScope receiver, so the
                            // caller's content can use Row-only modifiers.
                            this@run.invoke(this)
                        }
                    }
                    Spacer(modifier = Modifier.height(25.dp))
                }
            }

            // Shifted 35 dp upward so the ribbon and its title overlap the top edge of the card.
            Box(modifier = Modifier.align(Alignment.TopCenter).offset(y = (-35).dp)) {

                Image(
                    painter = painterResource(id = com.elvolor.photo.R.drawable.icon_wangz_silk_ribbon),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.size(340.dp, 78.dp)
                )


                Text(
                    modifier = Modifier
                        .align(Alignment.Center),
                    text = stringResource(
                        id = com.elvolor.photo.R.string.wangz_congratulations_again
                    ), fontSize = 28.sp,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFonts.boldFontFamily,
                        textAlign = TextAlign.Center,
                        shadow = Shadow(
                            color = Color(0x80CE13A5), // border color
                            offset = Offset(0f, 0f), blurRadius = 3f
                        )
                    )
                )
            }

            // The VIP link sits at the bottom of the centred Box and shares the card's alignment.
            // It calls onVipClick on tap and does not close the dialog itself.
            Text(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .appClickable { onVipClick() },
                text = stringResource(id = com.elvolor.photo.R.string.wangz_claim_vip),
                fontSize = 12.sp, color = colorResource(com.elvolor.photo.R.color.col_bbb1be)
            )
        }

        // Declared last in the outer Box, so the flying coins draw above the header and the card.
        if (isStartFlying) {
            FlyingCoinAnimation(
                startPosition = offsetShadow,
                endPosition = offsetStart,
                onEnd = onEnd
            )

        }

    }
}
