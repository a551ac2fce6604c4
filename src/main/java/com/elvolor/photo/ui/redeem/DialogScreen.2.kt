package com.elvolor.photo.ui.redeem

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvolor.photo.R
import com.elvolor.photo.ui.faceshape.PagPlayer
import com.elvolor.photo.ui.wangzhuan.component.clickableModifier
import com.elvolor.photo.ui.wangzhuan.component.whiteBrush
import com.elvolor.photo.utils.AppFonts
import com.elvolor.photo.view.AnimateProgressBar

// DialogAwardOutfit – 奖励弹窗
@Composable
fun DialogAwardOutfit(onVisibility: (ProgressInfo) -> Unit) {
    LaunchedEffect(Unit) {
    }
    // 背景遮罩
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.black_alpha_90))
            .clickable(interactionSource = null, indication = null) {
            }
    ) {
        // Both the button below and the finger animation call onVisibility with the current
        // progressInfo. A change to the callback's contract affects both tap targets.
        Box(modifier = Modifier.align(Alignment.Center)) {

            // Until the first value is collected from DataManager.progressType, this placeholder
            // is shown: empty reward and tip texts, 0f progress and default bar drawables. A tap
            // on the button or the finger animation before then passes this placeholder to
            // onVisibility, because both callbacks read whatever value is current.
            val progressInfo by DataManager.progressType.collectAsState(
                ProgressInfo(
                    "",
                    "",
                    0f,
                    R.drawable.icon_bg_progress_bar,
                    R.drawable.icon_bg_progress_bar_bj,
                    R.drawable.icon_wangz_progress_tips2,
                    0
                )
            )
            Column(
                modifier = Modifier.align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                PagPlayer(
                    modifier = Modifier.size(310.dp),
                    assetPath = "assets://pag/wang_z_function_count.pag"
                )
                // The offset pulls these texts 30dp up into the bottom of the 310dp animation.
                // Offset does not change measured size, so the enclosing Column still reserves the
                // full height, and a 30dp gap stays below the button.
                Column(
                    modifier = Modifier.offset(y = -(30).dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.wangz_the_rewards_received),
                        modifier = Modifier.width(275.dp),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                        )
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    Text(
                        text = stringResource(id = R.string.wangz_you_got_reward),
                        modifier = Modifier.width(255.dp),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 18.sp,
                            fontFamily = AppFonts.boldFontFamily,
                            textAlign = TextAlign.Center,
                        )
                    )
                    // This gap separates the headline from the reward card art.
                    Spacer(modifier = Modifier.height(25.dp)) //25
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 5.dp) //5
                    ) {

                        // FillBounds stretches the card art to the full width and exactly 160dp,
                        // whatever its aspect ratio. The content Column is sized by its own
                        // children, so long reward or tip text can grow past the art.
                        Image(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(160.dp)
                                .align(Alignment.Center),
                            painter = painterResource(id = R.drawable.icon_wangz_new_rewards_car),
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds
                        )

                        //内容
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            //--- progressInfo.nextRewardText -----
                            Spacer(modifier = Modifier.height(20.dp))
                            // This shows whatever the flow supplies. It is blank while the
                            // placeholder is in use.
                            Text(
                                text =  progressInfo.nextRewardText,
                                style = TextStyle(
                                    brush = whiteBrush,
                                    fontSize = 16.sp,
                                    fontFamily = AppFonts.boldFontFamily
                                )
                            )
                            // The Box takes the size of its largest child, which is the 265dp bar.
                            // The icon is aligned against that width.
                            Box() {
                                AnimateProgressBar(
                                    modifier = Modifier
                                        .align(Alignment.Center)
                                        .width(265.dp),
                                    data = progressInfo
                                )
                                // The 15dp x offset pushes the VIP icon past the bar's right end.
                                // Offset content is not clipped by the Box, so the icon overhangs
                                // the edge.
                                Image(
                                    modifier = Modifier
                                        .size(50.dp, 42.dp)
                                        .offset(x = 15.dp)
                                        .align(Alignment.CenterEnd),
                                    painter = painterResource(id = R.drawable.ic_vip_1),
                                    contentDescription = null
                                )

                            }
                            //--- progressInfo.tipText -----
                            Text(
                                text = progressInfo.tipText,
                                style = TextStyle(
                                    brush = whiteBrush,
                                    fontSize = 12.sp,
                                    fontFamily = AppFonts.boldFontFamily
                                )
                            )

                        }
                    }

                    Spacer(modifier = Modifier.height(20.dp))

                    // 按钮
                    Box(
                        modifier = Modifier
                            .clickableModifier(
                                onNoRepeatClick = { onVisibility(progressInfo) })
                    ) {
                        Image(
                            modifier = Modifier
                                .size(291.dp, 58.dp)
                                .align(Alignment.Center),
                            painter = painterResource(id = R.drawable.icon_wangz_luminous_but),
                            contentDescription = null
                        )
                        Text(
                            modifier = Modifier.align(Alignment.Center),
                            text = stringResource(id = R.string.wangz_remaining_coins),
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 18.sp,
                                fontFamily = AppFonts.boldFontFamily,
                                textAlign = TextAlign.Center,
                            )
                        )
                        // The arrow sits 20dp in from the right edge of the 291dp button image,
                        // clear of the centered label.
                        Image(
                            modifier = Modifier
                                .offset(x = -(20).dp)
                                .size(26.dp)
                                .align(Alignment.CenterEnd),
                            painter = painterResource(id = R.drawable.icon_left),
                            contentDescription = null
                        )

                    }
                }
            }

            //--- 丝带 ---
            Box(modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = -(20).dp)) {

                // The ribbon is declared after the card Column, so it draws on top of it. Its Box
                // is pinned to TopCenter and lifted 20dp, which places it over the upper edge of
                // the animation.
                Image(
                    modifier = Modifier.size(340.dp, 78.dp),
                    painter = painterResource(id = R.drawable.icon_wangz_silk_ribbon),
                    contentDescription = null
                )

                // With Offset.Zero the shadow is not shifted, so the 3f blur forms an even glow
                // around the glyphs rather than a drop shadow.
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = stringResource(id = R.string.wangz_congratulations_again),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 28.sp,
                        fontFamily = AppFonts.boldFontFamily,
                        shadow =  Shadow(
                            color = Color(0x80CE13A5),
                            offset = Offset.Zero,
                            blurRadius = 3f
                        ),
                        textAlign = TextAlign.Center,
                    )
                )
            }

            //--- 底部PAG动画 ---
            PagPlayer(
                modifier = Modifier
                    .size(150.dp)
                    .graphicsLayer { translationY = 40.dp.toPx() }
                    .align(Alignment.BottomEnd)
                    .clickableModifier(
                        onNoRepeatClick = { onVisibility(progressInfo) }
                    ),
                assetPath = "assets://pag/wang_z_finger.pag",
                repeatCount = 3
            )

        }
    }
}
