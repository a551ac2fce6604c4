/*
 * Shows a full-screen rewards splash with a looping video at the top and, below it, two reward
 * cards, a progress bar fed by a shared flow, a main button and a close icon. The composable emits
 * a Box, a Column and a Row as siblings with no wrapper, so how they stack depends on the caller's
 * layout. The close icon and the system back press share one path: they log clickRewardsTask("2")
 * and then call onClose. The main button logs clickRewardsTask("1") and then calls onVipClick.
 */
package com.elvolor.photo.ui.splash.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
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
import com.elvolor.photo.ui.faceshape.pagPlayer
import com.elvolor.photo.ui.redeem.DataManager
import com.elvolor.photo.ui.redeem.ProgressInfo
import com.elvolor.photo.ui.wangzhuan.component.whiteBrush
import com.elvolor.photo.utils.AppFonts
import com.elvolor.photo.view.AnimateProgressBar
import com.elvolor.photo.view.HandleSystemBack
import com.elvolor.photo.view.VideoPlayerView
import com.elvolor.photo.view.orangeGradient
import com.elvolor.photo.view.tricolorGradient
import analytics2.PhotoEvents

/**
 * bonusAmount is printed as given after a plus sign, and the callbacks default to no-ops, so a
 * caller that omits them gets buttons that only log events.
 */
@Composable
fun SplashWangZPageScreen(
    videoDurationMs: Long = 24_000L,
    bonusAmount: Long = 18980,
    onVipClick: () -> Unit = {},
    onClose: () -> Unit = {}
) {
    // Intercepts the system back press so it logs the same close event as the close icon before
    // onClose runs.
    HandleSystemBack {
        PhotoEvents.clickRewardsTask("2")
        onClose()
    }

    // Keyed on Unit, so the screen-show event fires once each time this composable enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        PhotoEvents.showRewardsFull()
    }

    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {

        // An aspect ratio of 0.75 makes the height width / 0.75, so a 360dp wide screen gets a
        // 480dp tall video over the black backdrop.
        VideoPlayerView(
            modifier = Modifier.fillMaxWidth().aspectRatio(0.75f),
            video = "asset:///video/splash_wangz.mp4"
        )
    }

    // systemBarsPadding keeps the content clear of the status and navigation bars.
    Column(
        modifier = Modifier.fillMaxSize().systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The weighted spacer takes all leftover height, which pushes every following child to the
        // bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))

        Text(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 44.dp),
            text = stringResource(id = R.string.wangz_splash_get_vip_1),
            style = TextStyle(brush = tricolorGradient),
            fontSize = 16.sp,
            fontFamily = AppFonts.boldFontFamily,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(20.dp))

        // Has a fixed 80dp height so both cards and the arrow drawn over them share one band.
        Box(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 30.dp).height(80.dp)
        ) {

            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // Both cards use weight(1f) around a 15dp gap, so they split the width equally.
                // For example, 360dp minus 60dp of padding minus 15dp leaves 142.5dp each. Clip
                // comes before background so the fill gets the rounded corners.
                Row(
                    modifier = Modifier.fillMaxHeight()
                        .weight(1f)
                        .clip(RoundedCornerShape(14.dp))
                        .background(colorResource(R.color.white_alpha_10)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Spacer(modifier = Modifier.width(8.dp))

                    Image(
                        painter = painterResource(R.drawable.ic_gold_1),
                        contentDescription = null,
                        modifier = Modifier.size(54.dp)
                    )

                    // Text area
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // No digit grouping is applied, so the default renders as "+18980".
                        Text(
                            text = "+$bonusAmount",
                            fontSize = 18.sp,
                            style = TextStyle(brush = orangeGradient),
                            fontFamily = AppFonts.boldFontFamily
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = stringResource(id = R.string.wangz_splash_get_vip_2),
                            color = colorResource(R.color.col_ffd97a),
                            fontFamily = AppFonts.regularFontFamily,
                            fontSize = 10.sp,
                        )
                    }

                }
                // The fixed gap sits between the two weighted cards, and the arrow below is
                // centered over it.
                Spacer(modifier = Modifier.width(15.dp))
                // Holds the second card, which layers a pulsing image under its content row.
                Box(
                    modifier = Modifier.fillMaxHeight()
                        .weight(1f)
                        .clip(RoundedCornerShape(14.dp))
                        .background(colorResource(R.color.white_alpha_10))
                ) {

                    // Alpha runs linearly from 0 to 1 over 1000ms and then reverses, so one full
                    // fade cycle takes 2 seconds. The delegated value is read inside the
                    // graphicsLayer lambda, so each frame updates the layer without recomposing
                    // the card.
                    val alphaValue by rememberInfiniteTransition().animateFloat(
                        initialValue = 0f,
                        targetValue = 1f,
                        animationSpec = infiniteRepeatable(
                            animation = tween(1000, easing = LinearEasing),
                            repeatMode = RepeatMode.Reverse
                        )
                    )

                    // Pulsing background
                    Image(
                        painter = painterResource(
                            id = R.drawable.bg_item_vip
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .graphicsLayer { alpha = alphaValue },
                        contentScale = ContentScale.FillBounds
                    )

                    Row(
                        modifier = Modifier.fillMaxSize(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // Matches the first card's 8dp inset so both icons line up.
                        Spacer(modifier = Modifier.width(8.dp))

                        Image(
                            painter = painterResource(R.drawable.ic_vip_1),
                            contentDescription = null,
                            modifier = Modifier.size(54.dp)
                        )

                        // Text area
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // A dollar sign followed by a digit is not a Kotlin string template,
                            // so this prints the literal text "$20".
                            Text(
                                text = "$20",
                                fontSize = 18.sp,
                                style = TextStyle(brush = orangeGradient),
                                fontFamily = AppFonts.boldFontFamily
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            Text(
                                text = stringResource(id = R.string.wangz_splash_get_vip_3),
                                color = colorResource(R.color.col_ffd97a),
                                fontFamily = AppFonts.regularFontFamily,
                                fontSize = 10.sp,
                            )
                        }
                    }
                }
            }

            // Arrow centered over the two items
            Image(
                painter = painterResource(R.drawable.ic_arrow_04),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(32.dp)
            )
        }

        // Progress info
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Until DataManager.progressType emits, this placeholder is shown: empty texts, 0f
            // progress and fixed drawables. The two text lines below therefore render blank at
            // first.
            val progressInfo =
                DataManager.progressType.collectAsState(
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
            // The Box overlays the PAG animation on the progress bar instead of placing them side
            // by side.
            Box {
                // The 14dp inner padding sits inside the 26dp tall bar. The 74dp animation is
                // anchored to the end edge and overlaps the bar's right side.
                AnimateProgressBar(
                    modifier = Modifier.align(Alignment.Center).fillMaxWidth().height(26.dp).padding(horizontal = 14.dp),
                    progressInfo.value
                )

                // Plays a PAG animation from the app's assets at the end of the bar.
                pagPlayer(
                    modifier = Modifier.size(74.dp).align(Alignment.CenterEnd),
                    url = "assets://pag/vip_20.pag",
                )
            }

            // Both lines read progressInfo.value, so they recompose whenever the flow emits new
            // text.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The next-reward line uses the larger 16sp bold style above the 12sp tip line.
                Text(
                    text = progressInfo.value.nextRewardText,
                    style = TextStyle(
                        brush = whiteBrush,
                        fontSize = 16.sp,
                        fontFamily = AppFonts.boldFontFamily
                    ),
                )
                Text(
                    text = progressInfo.value.tipText,
                    style = TextStyle(
                        brush = whiteBrush,
                        fontSize = 12.sp,
                        fontFamily = AppFonts.boldFontFamily
                    ),
                )
                // The 5dp spacer adds extra room before the main button.
                Spacer(modifier = Modifier.height(5.dp))
            }
        }

        // This Text acts as the main button. Padding comes before clip, so the 44dp margins are
        // neither drawn nor clickable. RoundedCornerShape(50) is a 50 percent radius, which gives
        // a pill. wrapContentHeight comes last, so it centers the text inside the 64dp height.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .padding(horizontal = 44.dp)
                .clip(RoundedCornerShape(50))
                .background(tricolorGradient)
                .clickable {
                    // Logs the event before the callback, so the event is recorded even if
                    // onVipClick navigates away.
                    PhotoEvents.clickRewardsTask("1")
                    onVipClick()
                }
                .wrapContentHeight(),
            text = stringResource(id = R.string.wangz_splash_get_vip_4),
            color = Color.White,
            fontSize = 20.sp,
            fontFamily = AppFonts.boldFontFamily,
            textAlign = TextAlign.Center
        )

        // Keeps the button 24dp above the navigation bar inset.
        Spacer(modifier = Modifier.height(24.dp))
    }

    // Close button at the top left
    Row(
        modifier = Modifier.fillMaxWidth().systemBarsPadding().padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Clipping to a circle before clickable bounds the touch ripple to the round icon.
        Image(
            painter = painterResource(id = R.drawable.ic_sub_close),
            contentDescription = null,
            modifier = Modifier.size(30.dp).clip(RoundedCornerShape(50)).clickable {
                // Uses the same event id and callback order as the back handler, so both ways of
                // closing look alike in analytics.
                PhotoEvents.clickRewardsTask("2")
                onClose()
            }
        )
    }
}
