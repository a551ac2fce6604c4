package com.elvolor.photo.ui.redeem

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elvolor.photo.R
import com.elvolor.photo.ui.faceshape.PagComposeUi
import com.elvolor.photo.utils.AppFonts
import com.elvolor.photo.view.FullScreenDialog
import com.elvolor.photo.view.getEnterFadeIn
import com.elvolor.photo.view.getEnterScaleIn
import com.elvolor.photo.view.getExitFadeOut
import com.elvolor.photo.view.getExitScaleOut
import com.elvolor.photo.view.getTricolorBrush
import com.composables.core.h
import com.composables.core.m_2

@Composable
fun DialogNotEnoughCoins(
    dialogState: m_2 = h.n().apply { d(true) },
    onGetMoreGold: () -> Unit = {},
    onClaimVip: () -> Unit = {}
) {
    // Back press runs the same callback as the claim-VIP link.
    FullScreenDialog(
        state = dialogState,
        enter = getEnterScaleIn() + getEnterFadeIn(),
        exit = getExitScaleOut() + getExitFadeOut(),
        onBackListener = onClaimVip
    ) {
        dialogNotEnoughCoinsContent(onGetMoreGold, onClaimVip)
    }
}

/**
 * Backdrop tap handler, so taps outside the card do nothing.
 */
private fun noOp() {}

@Composable
private fun dialogNotEnoughCoinsContent(
    onGetMoreGold: () -> Unit,
    onClaimVip: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black_alpha_90))
            // Swallows taps on the backdrop without a ripple
            .clickable(interactionSource = null, indication = null) { noOp() }
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Pushes the card down so the coin image can stick out above its top edge.
                Spacer(modifier = Modifier.height(28.dp))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(32.dp))
                        .background(Color.White),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Keeps the title below the part of the coin image that overlaps the card.
                    Spacer(modifier = Modifier.height(110.dp))
                    Text(
                        text = stringResource(R.string.exchange_insufficient_coins_title),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp),
                        color = colorResource(R.color.col_212730),
                        fontSize = 16.sp,
                        fontFamily = AppFonts.getBoldFontFamily(),
                        textAlign = TextAlign.Center
                    )
                    Box {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Spacer(modifier = Modifier.height(42.dp))
                            // Padding comes before clip and background, so the pill is inset 50dp
                            // per side. RoundedCornerShape(50) is 50 percent, which fully rounds
                            // the 50dp-high ends. Clickable after clip keeps the ripple inside the
                            // pill, and wrapContentHeight last centres the text vertically.
                            Text(
                                text = stringResource(R.string.wangz_get_more_gold),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 50.dp)
                                    .height(50.dp)
                                    .clip(RoundedCornerShape(50))
                                    .background(brush = getTricolorBrush())
                                    .clickable(onClick = onGetMoreGold)
                                    .wrapContentHeight(),
                                color = colorResource(R.color.white),
                                fontSize = 16.sp,
                                fontFamily = AppFonts.getBoldFontFamily(),
                                textAlign = TextAlign.Center
                            )
                            Spacer(modifier = Modifier.height(20.dp))
                            // Only the text's own bounds take taps, since it has no width
                            // modifier.
                            Text(
                                text = stringResource(R.string.wangz_claim_vip),
                                modifier = Modifier
                                    .clickable(onClick = onClaimVip),
                                color = colorResource(R.color.col_bbb1be),
                                fontSize = 12.sp,
                                textAlign = TextAlign.Center
                            )
                            Spacer(modifier = Modifier.height(20.dp))
                        }
                        // Declared after the Column so the animation draws above the buttons,
                        // pinned 120dp square to the card's bottom-right corner; it is passed
                        // three repeats rather than looping.
                        PagComposeUi.showPag(
                            modifier = Modifier
                                .size(120.dp)
                                .graphicsLayer {
                                    translateLayerDown(this)
                                }
                                .align(Alignment.BottomEnd),
                            assetPath = "assets://pag/wang_z_finger.pag",
                            repeatCount = 3,
                        )
                    }
                }
                // The outer Box is centred, so 28dp above and 74dp below the card lift it (74 -
                // 28) / 2 = 23dp above the screen's centre.
                Spacer(modifier = Modifier.height(74.dp))
            }
            // Declared after the Column so the coin draws over the card. The card starts 28dp
            // down, so the 116dp image pokes 28dp above it and covers 88dp inside it, which the
            // 110dp top spacer clears with 22dp to spare.
            Image(
                painter = painterResource(R.drawable.ic_gold_3),
                modifier = Modifier
                    .size(116.dp)
                    .align(Alignment.TopCenter),
                contentDescription = null
            )
        }

    }
}
