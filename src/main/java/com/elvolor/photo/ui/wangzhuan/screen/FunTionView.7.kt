package com.elvolor.photo.ui.wangzhuan.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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
import com.elvolor.photo.ui.faceshape.PagComposeUi
import com.elvolor.photo.ui.wangzhuan.component.clickable
import com.elvolor.photo.ui.wangzhuan.component.getTriColorBrush
import com.elvolor.photo.utils.AppFonts

/**
 * Reward screen shown after an ad: coin animation, reward amount, ad and VIP actions and a ribbon title.
 */
@Composable
fun AdSuccessView(amount: Long, onAdClick: () -> Unit, onVipClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.black_alpha_90))
    ) {
        // This Box sizes to its widest child, the 340dp ribbon image, so the 310dp card sits with
        // 15dp of ribbon overhanging each side. The ribbon Box is declared after the card, so it
        // draws on top, and its -30dp offset lifts it above the card's top edge without changing
        // layout.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
        ) {
            // Middle white area with rounded corners
            Box(
                modifier = Modifier
                    .size(width = 310.dp, height = 398.dp)
                    .background(Color.White, RoundedCornerShape(32.dp))
                    .align(Alignment.Center)
            ) {
                PagComposeUi.playPagPair(
                    modifier = Modifier.size(310.dp).align(Alignment.TopCenter),
                    url = "assets://pag/wang_z_gold_coin_acquisition.pag",
                    url2 = "assets://pag/wang_z_gold_coin_acquisition2.pag"
                )
                // Both animations share the same 310dp top-center slot. The ribbon is declared
                // later, so it draws over the coin pair, and unlike the pair it passes repeatCount
                // = 1.
                PagComposeUi.playPag(
                    modifier = Modifier.size(310.dp).align(Alignment.TopCenter),
                    url = "assets://pag/wang_z_colored_ribbon.pag",
                    repeatCount = 1
                )

                // The bottom-anchored column stacks upward from the card's bottom edge. Where it
                // meets the 310dp animations above, it draws on top because it is declared after
                // them.
                Column(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The "+ " prefix is fixed text, so a negative amount would read as "+ -5".
                    Text(
                        text = "+ ${amount}",
                        style = TextStyle(
                            color = colorResource(id = R.color.col_4E1D5A),
                            fontSize = 26.sp,
                            fontFamily = AppFonts.getBoldFontFamily()
                        )
                    )
                    Spacer(modifier = Modifier.height(10.dp))

                    // Watch Ad button
                    Box(
                        modifier = Modifier
                    ) {
                        Column(
                            modifier = Modifier,
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {

                            // A corner radius of 29dp is half the 58dp height, which gives full
                            // pill ends. The tap runs through runAction2 instead of calling
                            // onAdClick directly.
                            Box(
                                modifier = Modifier
                                    .size(width = 240.dp, height = 58.dp)
                                    .background(
                                        getTriColorBrush(),
                                        RoundedCornerShape(29.dp)
                                    ).clickable(callback = {
                                        runAction2(onAdClick)
                                    })
                            ) {

                                // The icon is placed on its own, 20dp in from the start edge. The
                                // label stays centered across the full 240dp width.
                                Image(
                                    painter = painterResource(id = R.drawable.icon_wangz_ad),
                                    contentDescription = null,
                                    modifier = Modifier.offset(x = 20.dp)
                                        .size(16.dp).align(Alignment.CenterStart),
                                    contentScale = ContentScale.Fit
                                )
                                Text(
                                    text = stringResource(id = R.string.wangz_get),
                                    modifier = Modifier.align(Alignment.Center),
                                    style = TextStyle(
                                        color = Color.White,
                                        fontSize = 18.sp,
                                        fontFamily = AppFonts.getBoldFontFamily(),
                                        textAlign = TextAlign.Center
                                    )
                                )
                            }


                            Spacer(modifier = Modifier.height(15.dp))
                            // VIP claim text
                            Text(
                                text = stringResource(id = R.string.wangz_claim_vip),
                                modifier = Modifier.clickable {
                                    // As with the ad button, the callback is routed through a
                                    // wrapper instead of being invoked directly.
                                    runCallback2(onVipClick)
                                },
                                color = colorResource(id = R.color.col_bbb1be),
                                fontSize = 12.sp
                            )

                            // This spacer keeps the VIP text 15dp above the card's bottom edge.
                            Spacer(modifier = Modifier.height(15.dp))
                        }
                    }
                }
                // This is declared last in the card, so the finger animation draws over the ad
                // button at the bottom-right corner. It starts from frame 3, not frame 0.
                PagComposeUi.playPag(
                    modifier = Modifier
                        .size(120.dp)
                        .graphicsLayer { translateDownBy30(this) }
                        .align(Alignment.BottomEnd),
                    url = "assets://pag/wang_z_finger.pag",
                    startFrame = 3
                )
            }
            // Top ribbon area
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = (-30).dp)
            ) {
                // Ribbon image
                Image(
                    painter = painterResource(id = R.drawable.icon_wangz_silk_ribbon),
                    contentDescription = null,
                    modifier = Modifier.size(width = 340.dp, height = 78.dp),
                )

                // A zero shadow offset produces an even glow around the glyphs. The 0x80 alpha
                // makes that glow about half opaque.
                Text(
                    text = stringResource(R.string.wangz_step_difference),
                    modifier = Modifier.align(Alignment.Center),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 28.sp,
                        fontFamily = AppFonts.getBoldFontFamily(),
                        textAlign = TextAlign.Center,
                        shadow = Shadow(
                            color = Color(0x80CE13A5),
                            offset = Offset(0f, 0f),
                            blurRadius = 3f
                        )
                    )
                )

                // The offset only shifts drawing. The label's center lands 39 + 60 = 99dp below
                // the ribbon top, which is 30dp above the card, so about 69dp inside the card.
                Text(
                    text = stringResource(id = R.string.wangz_reward_reward_obtained),
                    modifier = Modifier
                        .offset(y = 60.dp)
                        .align(Alignment.Center),
                    style = TextStyle(
                        color = colorResource(id = R.color.col_4E1D5A),
                        fontSize = 18.sp,
                        fontFamily = AppFonts.getBoldFontFamily()
                    )
                )
            }
        }
    }
}
