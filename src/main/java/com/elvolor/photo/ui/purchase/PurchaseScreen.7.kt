package com.elvolor.photo.ui.purchase

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight.Companion.ExtraBold
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvolor.photo.R
import com.elvolor.photo.lib.billing.BillingManager
import com.elvolor.photo.ui.purchase.viewmodel.PurchaseActivityVM
import com.elvolor.photo.utils.AndroidUtils
import com.elvolor.photo.utils.AppFonts
import com.elvolor.photo.view.CancelRenewText
import java.text.DecimalFormat
import kotlinx.coroutines.delay

/**
 * Bottom sheet with three subscription cards. styleName "4" and "5" pick different product sets,
 * labels and click handlers, and "5" adds a countdown row. autoJumpScene8Flag is only passed on to
 * launchSelectedPurchase when the continue button is tapped.
 */
@Composable
fun ShowProduct3(purchaseActivityVM: PurchaseActivityVM, styleName: String, autoJumpScene8Flag: MutableState<Boolean>) {
    val context = LocalContext.current

    // Display order of the cards. Weekly comes first, then whichever monthly plan passes the
    // filter, then yearly.
    val priceOrder = remember {
        listOf(
            "prookie.notrial.weekly7",
            "prookie.trial.monthly20",
            "prookie.notrial.monthly15",
            "prookie.notrial.yearly40"
        )
    }
    // Kept across recompositions so each price does not create a new formatter. The pattern gives
    // two decimals, and the decimal separator follows the default locale.
    val decimalFormat = remember { DecimalFormat("0.00") }

    // Keyed only on the number of products. The list is rebuilt when products arrive or disappear,
    // but not when the same count of products changes content. The styleName read inside is not a
    // key either.
    var list1 = remember(purchaseActivityVM.subProducts.size) {
        // Style "4" shows the trial monthly plan and every other style shows the non-trial monthly
        // plan. Weekly and yearly are always included.
        val filteredIds = if (styleName == "4") {
            setOf("prookie.notrial.weekly7", "prookie.trial.monthly20", "prookie.notrial.yearly40")
        } else {
            setOf("prookie.notrial.weekly7", "prookie.notrial.monthly15", "prookie.notrial.yearly40")
        }

        // Ids missing from priceOrder would sort last via Int.MAX_VALUE, but the filter above only
        // lets through ids that are in priceOrder. Duplicate ids in subProducts would each produce
        // a card.
        purchaseActivityVM.subProducts
            .filter { it.productId in filteredIds }
            .sortedBy { priceOrder.indexOf(it.productId).takeIf { id -> id != -1 } ?: Int.MAX_VALUE }
            .mapIndexed { index, sku ->
                val period = when {
                    // The check order matters: an id with "week" is weekly even if it also
                    // mentions "month". Any id without either word is treated as yearly.
                    sku.productId.contains("week") -> 0
                    sku.productId.contains("month") -> 1
                    else -> 2
                }
                // A null result or an empty list leaves actualPlan null. The card is still built,
                // but all three price strings stay empty.
                val actualPlan = BillingManager.filterPaidPricingPhases(sku)?.firstOrNull()

                var period1 = ""
                var period2 = ""
                var period3 = ""
                // Weekly and monthly cards show a per-day price and yearly shows the full price.
                // All three also carry the full formatted price in their period-price line.
                if (actualPlan != null) {
                    when (period) {
                        0 -> {
                            // The price arrives in micros. For example, 6_990_000 micros is 6.99,
                            // and 6.99 / 7 ≈ 0.9986 formats as "1.00".
                            val actualPriceValue: Float = actualPlan.priceAmountMicros / 1_000_000f
                            // The currency code is prefixed with no space, giving text like
                            // "USD1.00". formattedPrice is not used here, so the store's own
                            // symbol and decimals are not reused.
                            period1 = "" + actualPlan.priceCurrencyCode + decimalFormat.format(actualPriceValue / 7)
                            period2 = AndroidUtils.getFormattedString(R.string.subscription_price_weekly, actualPlan.formattedPrice)
                            period3 = AndroidUtils.getStringRes(R.string.subscription_daily)
                        }

                        1 -> {
                            val actualPriceValue: Float = actualPlan.priceAmountMicros / 1_000_000f
                            // A month is taken as 30 days. For example, 19.99 / 30 ≈ 0.6663
                            // formats as "0.67".
                            period1 = "" + actualPlan.priceCurrencyCode + decimalFormat.format(actualPriceValue / 30)
                            period2 = AndroidUtils.getFormattedString(R.string.subscription_price_monthly, actualPlan.formattedPrice)
                            period3 = AndroidUtils.getStringRes(R.string.subscription_daily)
                        }

                        else -> {
                            // No per-day division for yearly, so the headline is the store's
                            // formatted yearly price.
                            period1 = actualPlan.formattedPrice
                            period2 = AndroidUtils.getFormattedString(R.string.subscription_price_yearly, actualPlan.formattedPrice)
                            period3 = AndroidUtils.getStringRes(R.string.subscription_yearly)
                        }
                    }
                }
                // This label follows the card's position after sorting, not its product id. If a
                // product is missing, the remaining cards shift and take different labels.
                val period4 = when (index) {
                    0 -> AndroidUtils.getStringRes(R.string.subscription_selected_7_4)
                    1 -> AndroidUtils.getStringRes(R.string.subscription_selected_91_4)
                    else -> AndroidUtils.getStringRes(R.string.subscription_selected_1_2)
                }
                // Only the middle card starts selected. With fewer than two products, nothing is
                // preselected.
                Product(sku.productId, period1, period3, period4, period2).also {
                    it.choose.value = index == 1
                }
            }
            .toMutableStateList()
    }

    // The sheet is pinned to the bottom. Its top corners are rounded and the bottom corners are
    // hidden at the screen edge.
    Box(
        Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                .background(Color.Black), horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(12.dp))

            Text(
                text = stringResource(R.string.subscription_get_face_guide),
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp)
                    .wrapContentSize(Alignment.Center),
                color = colorResource(R.color.white),
                fontSize = 18.sp,
                fontFamily = AppFonts.boldFontFamily,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(16.dp))

            if (styleName == "5") {
                //倒计时
                val remainingTime = remember { mutableLongStateOf(180000L) }
                // Keyed on Unit, so it runs once while the block stays composed. Leaving style "5"
                // and returning restarts the timer at 180000 ms, which is 3 minutes. Each tick
                // subtracts a fixed 30 ms rather than measuring real time.
                LaunchedEffect(Unit) {
                    while (remainingTime.longValue > 0) {
                        delay(30L)
                        // The value is clamped so it never goes below zero. Without this, the last
                        // tick could leave a negative value and the displayed digits would go
                        // negative.
                        if (remainingTime.longValue >= 30) {
                            remainingTime.longValue -= 30
                        } else {
                            remainingTime.longValue = 0
                        }
                    }
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The hours field is always "00". The 3-minute start never needs more.
                    Text(
                        text = "00",
                        Modifier
                            .width(48.dp)
                            .height(42.dp)
                            .clip(RoundedCornerShape(14.dp))
                            .background(colorResource(R.color.white_alpha_10))
                            .wrapContentSize(Alignment.Center),
                        color = colorResource(R.color.col_bc57ab),
                        fontSize = 24.sp,
                        fontFamily = AppFonts.boldFontFamily
                    )
                    Text(
                        text = ":",
                        color = colorResource(R.color.white_alpha_50),
                        fontSize = 20.sp,
                        fontFamily = AppFonts.boldFontFamily,
                    )
                    // Minutes field: 179_970 ms / 60_000 = 2.
                    Text(
                        text = String.format("%02d", (remainingTime.longValue / (1000 * 60)) % 60),
                        Modifier
                            .width(48.dp)
                            .height(42.dp)
                            .clip(RoundedCornerShape(14.dp))
                            .background(colorResource(R.color.white_alpha_10))
                            .wrapContentSize(Alignment.Center),
                        color = colorResource(R.color.col_bc57ab),
                        fontSize = 24.sp,
                        fontFamily = AppFonts.boldFontFamily
                    )
                    Text(
                        text = ":",
                        color = colorResource(R.color.white_alpha_50),
                        fontSize = 20.sp,
                        fontWeight = ExtraBold,
                        fontFamily = AppFonts.boldFontFamily,
                    )
                    // Seconds field: 179_970 ms / 1000 = 179, and 179 % 60 = 59.
                    Text(
                        text = String.format("%02d", (remainingTime.longValue / 1000) % 60),
                        Modifier
                            .width(48.dp)
                            .height(42.dp)
                            .clip(RoundedCornerShape(14.dp))
                            .background(colorResource(R.color.white_alpha_10))
                            .wrapContentSize(Alignment.Center),
                        color = colorResource(R.color.col_bc57ab),
                        fontSize = 24.sp,
                        fontWeight = ExtraBold,
                        fontFamily = AppFonts.boldFontFamily,
                    )
                    Text(
                        text = ":",
                        color = colorResource(R.color.white_alpha_50),
                        fontSize = 20.sp,
                        fontWeight = ExtraBold,
                        fontFamily = AppFonts.boldFontFamily,
                    )
                    // Hundredths field: 179_970 % 1000 = 970, and 970 / 10 = 97. Together the row
                    // shows 00:02:59:97.
                    Text(
                        text = String.format("%02d", remainingTime.longValue % 1000 / 10),
                        Modifier
                            .width(48.dp)
                            .height(42.dp)
                            .clip(RoundedCornerShape(14.dp))
                            .background(colorResource(R.color.white_alpha_10))
                            .wrapContentSize(Alignment.Center),
                        color = colorResource(R.color.col_bc57ab),
                        fontSize = 24.sp,
                        fontWeight = ExtraBold,
                        fontFamily = AppFonts.boldFontFamily,
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Each card gets an equal share of the width through weight(1f), whatever the card
                // count.
                list1.forEachIndexed { index, product ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(162.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The middle card fills the full 162 dp. The others are 130 dp and sit at
                        // the bottom, so the 32 dp difference matches the middle card's banner
                        // height.
                        var product_modifier = if (index == 1) {
                            Modifier.fillMaxSize()
                        } else {
                            Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                                .height(130.dp)
                        }
                            .clip(RoundedCornerShape(16.dp))
                            .background(colorResource(R.color.white_alpha_10))
                            .clickable {
                                // Selection uses a different helper for each style and for the
                                // middle card versus the side cards. The helpers receive the whole
                                // list so they can change choose on other cards too.
                                if (styleName == "4") {
                                    if (index == 1) {
                                        selectExclusiveItem(list1, product)
                                    } else {
                                        selectExclusiveProduct(list1, product)
                                    }
                                } else {
                                    if (index == 1) {
                                        selectExclusiveOffer(list1, product)
                                    } else {
                                        selectExclusiveChoice(list1, product)
                                    }
                                }
                            }

                        // The border is added after clip and clickable, with the same 16 dp shape.
                        // It appears only on the card whose choose is true.
                        if (product.choose.value) {
                            product_modifier = product_modifier.border(
                                1.dp,
                                Brush.linearGradient(
                                    listOf(
                                        Color(0xFF8D3CFF),
                                        Color(0xFFFF54CE),
                                        Color(0xFFFDCDB1)
                                    )
                                ), RoundedCornerShape(16.dp)
                            )
                        }

                        Column(
                            modifier = product_modifier,
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Top
                        ) {
                            // The banner goes on the middle position regardless of which product
                            // sorted there. Its text depends on styleName.
                            if (index == 1) {
                                Text(
                                    text = stringResource(
                                        when (styleName) {
                                            "4" -> R.string.subscription_trial_period
                                            else -> R.string.sub_style5_text
                                        }
                                    ),
                                    Modifier
                                        .fillMaxWidth()
                                        .height(32.dp)
                                        .clip(
                                            RoundedCornerShape(
                                                topStart = 16.dp,
                                                topEnd = 16.dp
                                            )
                                        )
                                        .background(
                                            Brush.linearGradient(
                                                listOf(
                                                    Color(0xFF8D3CFF),
                                                    Color(0xFFFF54CE),
                                                    Color(0xFFFDCDB1)
                                                )
                                            )
                                        )
                                        .padding(horizontal = 8.dp)
                                        .wrapContentSize(Alignment.Center),
                                    color = Color.White,
                                    fontSize = 12.sp,
                                    fontWeight = ExtraBold,
                                    fontFamily = AppFonts.boldFontFamily,
                                    textAlign = TextAlign.Center,
                                )
                            }

                            // The weights 1, 0.8, 0.8 and 0.8 split the leftover height. Price
                            // text sits lower on the taller middle card, and rows stay in step
                            // across cards.
                            Spacer(modifier = Modifier.weight(1f))

                            Text(
                                text = product.formatPrice1,
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 8.dp)
                                    .wrapContentSize(Alignment.Center),
                                color = Color.White,
                                fontSize = 13.sp,
                                fontWeight = ExtraBold,
                                fontFamily = AppFonts.boldFontFamily,
                                textAlign = TextAlign.Center,
                            )

                            Spacer(modifier = Modifier.height(2.dp))

                            Text(
                                text = product.period,
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 8.dp)
                                    .wrapContentSize(Alignment.Center),
                                color = Color.White,
                                fontSize = 12.sp,
                                textAlign = TextAlign.Center,
                            )

                            Spacer(modifier = Modifier.weight(0.8f))

                            Text(
                                text = product.percent,
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 8.dp)
                                    .wrapContentSize(Alignment.Center),
                                color = colorResource(R.color.white_alpha_50),
                                fontSize = 10.sp,
                                textAlign = TextAlign.Center,
                            )

                            Spacer(modifier = Modifier.weight(0.8f))

                            Text(
                                text = product.formatPrice2,
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 8.dp)
                                    .wrapContentSize(Alignment.Center),
                                color = Color.White,
                                fontSize = 12.sp,
                                fontWeight = ExtraBold,
                                fontFamily = AppFonts.boldFontFamily,
                                textAlign = TextAlign.Center,
                            )

                            Spacer(modifier = Modifier.weight(0.8f))
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(10.dp))

            // The size check comes first, so list1[1] is only read when the list has exactly three
            // items. This avoids an index error when products are missing.
            Text(
                text = if (styleName == "4"
                    && list1.size == 3
                    && list1[1].choose.value
                ) {
                    stringResource(R.string.subscription_no_charge_now)
                } else {
                    stringResource(R.string.subscription_cancel_any_time)
                },
                color = Color.White,
                fontSize = 12.sp,
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The purchase uses whatever is selected in list1 at tap time. The flag and context
            // are passed along unchanged.
            Text(
                text = stringResource(R.string.subscription_continue),
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 44.dp)
                    .height(64.dp)
                    .clip(RoundedCornerShape(32.dp))
                    .background(
                        Brush.linearGradient(
                            listOf(
                                Color(0xFF8D3CFF),
                                Color(0xFFFF54CE),
                                Color(0xFFFDCDB1)
                            )
                        )
                    )
                    .clickable(onClick = {
                        launchSelectedPurchase(list1, purchaseActivityVM, autoJumpScene8Flag, context)
                    })
                    .wrapContentSize(Alignment.Center),
                color = colorResource(R.color.white),
                fontSize = 20.sp,
                fontWeight = ExtraBold,
                fontFamily = AppFonts.boldFontFamily,
                textAlign = TextAlign.Center,
            )

            Row(
                modifier = Modifier.padding(top = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.user_agreement),
                    Modifier.clickable(onClick = { openServiceTerms3(context) }),
                    color = Color.White,
                    fontSize = 10.sp,
                )
                Spacer(modifier = Modifier.width(5.dp))
                Box(
                    Modifier
                        .width(1.dp)
                        .height(13.dp)
                        .background(Color.White)
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = stringResource(R.string.privacy_policy),
                    Modifier.clickable(onClick = { openPrivacyPolicy3(context) }),
                    color = Color.White,
                    fontSize = 10.sp,
                )
                Spacer(modifier = Modifier.width(5.dp))
                Box(
                    Modifier
                        .width(1.dp)
                        .height(13.dp)
                        .background(Color.White)
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = stringResource(R.string.subscription_resume),
                    Modifier.clickable(onClick = { restorePurchases3(context) }),
                    color = Color.White,
                    fontSize = 10.sp,
                )
            }

            Spacer(modifier = Modifier.height(4.dp))

            CancelRenewText(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 22.dp)
                    .wrapContentSize(Alignment.Center)
            )
        }
    }
}
