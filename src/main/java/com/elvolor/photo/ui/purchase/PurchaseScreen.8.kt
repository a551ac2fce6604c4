package com.elvolor.photo.ui.purchase

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvolor.photo.R
import com.elvolor.photo.lib.billing.BillingManager
import com.elvolor.photo.ui.faceshape.PagComposeUi
import com.elvolor.photo.ui.wangzhuan.component.noRippleClickable
import com.elvolor.photo.utils.AppFonts
import com.elvolor.photo.utils.DateUtil
import com.elvolor.photo.view.getTricolorBrush
import kotlinx.coroutines.delay
import analytics2.PhotoEvents

/**
 * Content of the coin-reward dialog shown inside the dialog's AnimatedVisibility.
 */
@Composable
fun AnimatedVisibilityScope.WangZDialogContent(
    onGetCoins: () -> Unit,
    showClaimVip: Boolean,
    onClaimVip: () -> Unit,
    showState: MutableState<Boolean>
) {
    // Children draw in declaration order, so the gold_to_vip animation declared after the card
    // paints on top of it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black_alpha_90))
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This Box lets the finger animation overlap the card's bottom-end corner instead of
            // taking space below it.
            Box {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                        .clip(RoundedCornerShape(32.dp))
                        .background(Color.White),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Counts down from 300000 ms in 1000 ms steps, so it reaches exactly 0 after
                    // 300 ticks and the loop ends. Keyed on Unit, it restarts only when this
                    // content leaves and re-enters composition.
                    val remainingTime = produceState(initialValue = 300000L, Unit) {
                        while (value > 0L) {
                            delay(1000L)
                            value -= 1000L
                        }
                    }
                    // Leaves empty space at the top of the card for the gold_to_vip animation
                    // drawn over it.
                    Spacer(Modifier.height(135.dp))
                    // Once the countdown hits 0 the timer row and its 18 dp spacer disappear, and
                    // the card shrinks by 58 dp.
                    if (remainingTime.value > 0L) {
                        // Reading remainingTime.value inside formatRemainingTime is what ties this
                        // derived value to each tick.
                        val timeParts = derivedStateOf { formatRemainingTime(remainingTime) }
                        Row(
                            modifier = Modifier.height(40.dp),
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Calling wrapContentHeight after fillMaxHeight centres the text
                            // vertically inside the 40 dp row height.
                            Text(
                                text = timeParts.value.first,
                                modifier = Modifier
                                    .width(64.dp)
                                    .fillMaxHeight()
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(colorResource(R.color.col_f0e7ed))
                                    .wrapContentHeight(),
                                fontSize = 26.sp,
                                fontFamily = AppFonts.instance.primaryFont(),
                                textAlign = TextAlign.Center,
                                style = TextStyle(brush = getTricolorBrush())
                            )
                            Text(
                                text = ":",
                                color = colorResource(R.color.col_f0e7ed),
                                fontSize = 26.sp,
                                fontFamily = AppFonts.instance.secondaryFont()
                            )
                            Text(
                                text = timeParts.value.second,
                                modifier = Modifier
                                    .width(64.dp)
                                    .fillMaxHeight()
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(colorResource(R.color.col_f0e7ed))
                                    .wrapContentHeight(),
                                fontSize = 26.sp,
                                fontFamily = AppFonts.instance.primaryFont(),
                                textAlign = TextAlign.Center,
                                style = TextStyle(brush = getTricolorBrush())
                            )
                            Text(
                                text = ":",
                                color = colorResource(R.color.col_f0e7ed),
                                fontSize = 26.sp,
                                fontFamily = AppFonts.instance.secondaryFont()
                            )
                            Text(
                                text = timeParts.value.third,
                                modifier = Modifier
                                    .width(64.dp)
                                    .fillMaxHeight()
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(colorResource(R.color.col_f0e7ed))
                                    .wrapContentHeight(),
                                fontSize = 26.sp,
                                fontFamily = AppFonts.instance.primaryFont(),
                                textAlign = TextAlign.Center,
                                style = TextStyle(brush = getTricolorBrush())
                            )
                        }
                        Spacer(Modifier.height(18.dp))
                    }
                    Text(
                        text = stringResource(R.string.wangz_get_coins),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 35.dp),
                        color = colorResource(R.color.col_4E1D5A),
                        fontSize = 18.sp,
                        fontFamily = AppFonts.instance.primaryFont(),
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.height(15.dp))
                    Text(
                        text = stringResource(R.string.wangz_exchange_vip_free),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 35.dp),
                        color = colorResource(R.color.col_4E1D5A),
                        fontSize = 12.sp,
                        fontFamily = AppFonts.instance.secondaryFont(),
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.height(15.dp))
                    Column {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(58.dp)
                                .padding(horizontal = 35.dp)
                                .clip(RoundedCornerShape(50))
                                .background(getTricolorBrush())
                                .clickable { dismissAndInvoke(showState, onGetCoins) },
                            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(R.string.wangz_vip_all_features_unlimited),
                                color = Color.White,
                                fontSize = 18.sp,
                                fontFamily = AppFonts.instance.primaryFont()
                            )
                        }
                        Spacer(Modifier.height(15.dp))
                        // This link appears only when showClaimVip is true, and it goes through
                        // hideAndInvoke rather than dismissAndInvoke.
                        if (showClaimVip) {
                            Text(
                                text = stringResource(R.string.wangz_claim_vip),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .noRippleClickable { hideAndInvoke(showState, onClaimVip) },
                                color = colorResource(R.color.col_bbb1be),
                                fontSize = 12.sp,
                                fontFamily = AppFonts.instance.secondaryFont(),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                    Spacer(Modifier.height(15.dp))
                }
                // Declared after the card column, so it draws above the card. It plays three
                // times, and graphicsLayer moves it without changing layout.
                PagComposeUi.PagPlayer(
                    Modifier
                        .size(150.dp)
                        .graphicsLayer { applyLargeTranslation(this) }
                        .align(Alignment.BottomEnd),
                    "assets://pag/wang_z_finger.pag",
                    repeatCount = 3
                )
            }
        }
        // The translation is applied in graphicsLayer, so the square size from aspectRatio(1f)
        // still sets its layout bounds.
        PagComposeUi.PagPlayer(
            Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .aspectRatio(1f)
                .graphicsLayer { applySmallTranslation(this) },
            "assets://pag/gold_to_vip.pag"
        )
    }
}

private fun restorePurchases3(context: Context) {
    BillingManager.instance.openSubscriptionManagement(context)
}

/**
 * Splits the remaining milliseconds into the three strings shown left to right between the colons.
 */
private fun formatRemainingTime(t: State<Long>): Triple<String, String, String> =
    DateUtil.instance.splitDuration(remainingTime = t.value)

/**
 * Records the click with "1" as the event argument, hides the dialog and then runs the action. The
 * hide takes effect on the next recomposition, so the action runs while the dialog is still on
 * screen.
 */
private fun dismissAndInvoke(showReward: MutableState<Boolean>, action: () -> Unit) {
    PhotoEvents.instance.clickRewardsWindow("1")
    showReward.value = false
    action()
}
