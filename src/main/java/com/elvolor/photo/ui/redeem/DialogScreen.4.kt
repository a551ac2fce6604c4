package com.elvolor.photo.ui.redeem

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvolor.photo.R
import com.elvolor.photo.ui.faceshape.PagComposeUi
import com.elvolor.photo.ui.wangzhuan.component.noRippleClickable
import com.elvolor.photo.ui.wangzhuan.component.whiteBrush
import com.elvolor.photo.utils.AppFonts
import com.elvolor.photo.view.AnimateProgressBar

@Composable
fun DialogAwardVipContent(
    taskId: String,
    title: String,
    onSelected: (ProgressInfo) -> Unit,
) {
    // Keyed on Unit, so this runs once when the dialog enters composition. It is not rerun on
    // recomposition, and a new taskId while the dialog stays shown does not trigger it again.
    LaunchedEffect(Unit) {
        awardVipEffect(taskId)
    }

    Box(
        modifier = Modifier.fillMaxSize()
            .background(colorResource(R.color.black_alpha_90))
            .clickable(interactionSource = null, indication = null) {
                noOpCallback()
            }
    ) {
        Box(Modifier.align(Alignment.Center)) {
            // Placeholder used until progressType emits: empty texts and 0f progress. The first
            // frame shows an empty bar, not a missing one.
            val defaultInfo = ProgressInfo("", "", 0f, R.drawable.icon_bg_progress_bar, R.drawable.icon_bg_progress_bar_bj, 0, R.drawable.icon_wangz_progress_tips2)
            // Collected as Compose state, so every emission recomposes the texts and the bar
            // below.
            val bean = DataManager.progressType
                .collectAsState(defaultInfo)
            Column(Modifier.align(Alignment.TopCenter), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                Box(modifier = Modifier.size(310.dp)) {
                    PagComposeUi.playPagPair(
                        Modifier.size(310.dp),
                        assetPath = "assets://pag/wang_z_exchange_behavior1.pag",
                        assetPath2 = "assets://pag/wang_z_exchange_behavior2.pag"
                    )
                    // Plays once in the same 310dp box, drawn over the looping pair declared above
                    // it.
                    PagComposeUi.playPag(
                        Modifier.size(310.dp),
                        assetPath = "assets://pag/wang_z_colored_ribbon.pag",
                        repeat = 1
                    )
                }
                // The offset only moves the drawing, so this block overlaps the bottom 30dp of the
                // 310dp animation. Layout still reserves its original position.
                Column(modifier = Modifier.offset(y = (-30).dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(stringResource(R.string.wangz_the_rewards_received), modifier = Modifier.width(275.dp),
                        style = TextStyle(color = Color.White, fontSize = 14.sp, textAlign = TextAlign.Center))
                    Spacer(modifier = Modifier.height(15.dp))
                    Text(text = title, modifier = Modifier.width(275.dp), style = TextStyle(
                        color = Color.White, fontSize = 24.sp, fontFamily = AppFonts.boldFontFamily,
                        textAlign = TextAlign.Center
                    ))
                    Spacer(modifier = Modifier.height(25.dp))
                    Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 5.dp)) {
                        Image(painter = painterResource(R.drawable.icon_wangz_new_rewards_car), contentDescription = null,
                            modifier = Modifier.fillMaxWidth().height(160.dp).align(Alignment.Center),
                            contentScale = ContentScale.FillBounds)
                        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                            Spacer(modifier = Modifier.height(20.dp))
                            Text(unwrapRedeemState(bean).nextRewardText, style = TextStyle(brush = whiteBrush,
                                fontSize = 16.sp, fontFamily = AppFonts.boldFontFamily))
                            Box {
                                AnimateProgressBar(
                                    modifier = Modifier.align(Alignment.Center).width(265.dp),
                                    progressInfo = unwrapRedeemState(bean)
                                )
                                // The positive x offset pushes the VIP icon 15dp past the bar's
                                // end edge without widening the Box.
                                Image(painterResource(R.drawable.ic_vip_1), contentDescription = null,
                                    modifier = Modifier.size(50.dp, 42.dp).offset(x = 15.dp).align(Alignment.CenterEnd))
                            }
                            Text(unwrapRedeemState(bean).tipText, style = TextStyle(brush = whiteBrush, fontSize = 12.sp,
                                fontFamily = AppFonts.boldFontFamily))
                        }
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                    // A tap hands the currently collected state to onSelected, so it reflects the
                    // latest emission.
                    Box(modifier = Modifier.noRippleClickable {
                        notifyRedeemSelected(onSelected, bean)
                    }) {
                        Image(painter = painterResource(R.drawable.icon_wangz_luminous_but), contentDescription = null,
                            modifier = Modifier.size(291.dp, 58.dp).align(Alignment.Center))
                        Text(stringResource(R.string.wangz_remaining_coins), modifier = Modifier.align(Alignment.Center),
                            style = TextStyle(color = Color.White, fontSize = 18.sp, fontFamily = AppFonts.boldFontFamily,
                            textAlign = TextAlign.Center))
                        Image(painterResource(R.drawable.icon_left), contentDescription = null,
                            modifier = Modifier.offset(x = (-20).dp).size(26.dp).align(Alignment.CenterEnd))
                    }
                }
            }
            // Declared after the Column so the ribbon draws on top of it. The negative offset
            // lifts it above the Box's top edge without changing the Box's measured size.
            Box(Modifier.align(Alignment.TopCenter).offset(y = (-30).dp)) {
                Image(painter = painterResource(R.drawable.icon_wangz_silk_ribbon), contentDescription = null,
                    modifier = Modifier.size(340.dp, 78.dp))
                Text(stringResource(R.string.wangz_congratulations_again),
                    modifier = Modifier.align(Alignment.Center),
                    style = TextStyle(
                        color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold,
                        fontFamily = AppFonts.boldFontFamily,
                        shadow = Shadow(Color(0x80CE13A5), offset = Offset.Zero, blurRadius = 3f),
                        textAlign = TextAlign.Center
                    ))
            }
            // Last child of the Box, so the finger animation draws above everything else in the
            // dialog. Its graphicsLayer transform moves only the drawing, not the measured size.
            PagComposeUi.playPag(
                Modifier.size(150.dp).graphicsLayer {
                    translateDialogDown(this)
                }.align(Alignment.BottomEnd),
                assetPath = "assets://pag/wang_z_finger.pag",
                scaleMode = 3
            )
        }
    }
}
