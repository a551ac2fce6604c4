package com.elvolor.photo.ui.purchase

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.billingclient.api.ProductDetails
import com.elvolor.photo.R
import com.elvolor.photo.lib.billing.BillingManager
import com.elvolor.photo.ui.purchase.viewmodel.PurchaseActivityVM
import com.elvolor.photo.utils.AppFonts
import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.view.CancelRenewText

/**
 * Subscription screen: the product list with its prices, the continue button and the legal links.
 * Only the product ids that belong to the given subscription style are shown.
 */
@Composable
fun showSubscriptionProducts(
    vm: PurchaseActivityVM,
    subscriptionId: String,
    state: MutableState<Boolean>
) {
    val context = LocalContext.current
    val temp =
        if (subscriptionId == "7") {
            listOf(
                Product("prookie.trial.monthly20", "", "", "", "19.99"),
                Product("prookie.notrial.yearly40", "", "", "", "39.99")
            )
        } else {
            listOf(
                Product("prookie.notrial.monthly15", "", "", "", "14.99"),
                Product("prookie.notrial.weekly7", "", "", "", "6.99")
            )
        }
    // Rebuilt only when the number of loaded subscription products changes, so a change in their
    // contents at the same count keeps the earlier list.
    val list =
        remember(vm.subProducts.size) {
            // The order of these ids sets the display order and so the index each product gets in
            // the selection. Subscription style "7" shows its own pair of ids, and every other
            // style shows the second pair.
            val allowed: List<String> =
                if (subscriptionId == "7") {
                    listOf("prookie.trial.monthly20", "prookie.notrial.yearly40")
                } else {
                    listOf("prookie.notrial.monthly15", "prookie.notrial.weekly7")
                }
            // If two products share an id, the later one wins.
            val byId: Map<String, ProductDetails> = vm.subProducts.associateBy { it.productId }
            // Ids with no loaded product are dropped, so the list can be shorter than the allowed
            // ids, or empty before products arrive. Indices then refer to the products that
            // remain.
            mutableStateListOf(
                *allowed
                    .mapNotNull { id ->
                        byId[id]?.let { details ->
                            val phase = BillingManager.instance.filterPaidPricingPhases(details)?.firstOrNull()
                            // The price is taken from the first paid pricing phase. It is an empty
                            // string when the product has no such phase.
                            val price = phase?.formattedPrice ?: ""
                            // Only the id and the price are filled in; the other fields stay
                            // empty.
                            Product(details.productId, "", "", "", price)
                        }
                    }
                    .toTypedArray(),
            )
        }
    // Holds the index in the list of the selected product. It starts at 0, so the first shown
    // product is selected by default.
    var pageIndex = remember {
        mutableIntStateOf(0)
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // The whole block is anchored to the bottom of the screen, inside the system bar insets.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The header height follows the width. For example, 400dp of width gives 400 / 2.5 =
            // 160dp of height, and the title and subtitle sit at its bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(2.5f),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(R.drawable.icon_sub_rice_left),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                        contentScale = ContentScale.Crop
                    )
                    Text(
                        text = stringResource(R.string.vip_version),
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentSize(
                                align = Alignment.Center
                            ),
                        style = TextStyle(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFFD7AC5A),
                                    Color(0xFFF7E09F),
                                    Color(0xFFFDCDB1)
                                )
                            ),
                            fontSize = 24.sp,
                            fontWeight = FontWeight.ExtraBold,
                            fontFamily = AppFonts.boldFontFamily,
                            textAlign = TextAlign.Center
                        )
                    )
                    Image(
                        painter = painterResource(R.drawable.icon_sub_rice_right),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                        contentScale = ContentScale.Crop
                    )
                }
                Text(
                    text = stringResource(R.string.unlimited_use_function),
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentSize(
                            align = Alignment.Center
                        ),
                    color = colorResource(R.color.white),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 44.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each row receives its own index and the current selection. Its callback writes
                // the tapped index back into the shared state, and the continue button reads that
                // state.
                list.forEachIndexed { index, product ->
                    AppLogger.infoWithTag(
                        "SubInf",
                        "$index 订阅样式:$subscriptionId  商品信息:$product"
                    )
                    SubPriceStyle7_8(
                        index,
                        getPageIndex(pageIndex),
                        subscriptionId,
                        product
                    ) {
                        updatePageIndex(pageIndex, it)
                    }
                    Spacer(modifier = Modifier.height(5.dp))
                }
            }
            Spacer(modifier = Modifier.height(5.dp))
            // Padding comes before clip and background, so the rounded gradient is inset 44dp on
            // each side. The clickable after clip keeps the touch ripple inside the rounded
            // corners. The final wrapContentSize centres the label within the 64dp-high button.
            Text(
                text = stringResource(R.string.subscription_continue),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 44.dp)
                    .height(64.dp)
                    .clip(shape = RoundedCornerShape(10.dp))
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0xFF8D3CFF),
                                Color(0xFFFF54CE),
                                Color(0xFFFDCDB1)
                            )
                        )
                    )
                    .clickable {
                        // Buys the product at the selected index of the filtered list, not of the
                        // fixed id pairs above.
                        purchaseSelectedProduct(list, vm, pageIndex, state, context)
                    }
                    .wrapContentSize(align = Alignment.Center),
                color = colorResource(R.color.white),
                fontSize = 20.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = AppFonts.boldFontFamily,
                textAlign = TextAlign.Center
            )

            Row(
                modifier = Modifier.padding(top = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.user_agreement),
                    modifier = Modifier.clickable { openServiceTerms4(context) },
                    color = Color.White,
                    fontSize = 10.sp,
                )
                Spacer(modifier = Modifier.width(5.dp))
                // A 1dp-wide, 13dp-high white bar that serves as a separator between the links.
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .height(13.dp)
                        .background(Color.White)
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = stringResource(R.string.privacy_policy),
                    modifier = Modifier.clickable { openPrivacyPolicy4(context) },
                    color = Color.White,
                    fontSize = 10.sp,
                )

                Spacer(modifier = Modifier.width(5.dp))
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .height(13.dp)
                        .background(Color.White)
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = stringResource(R.string.subscription_resume),
                    modifier = Modifier.clickable { restorePurchases4(context) },
                    color = Color.White,
                    fontSize = 10.sp,
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // Stretched to full width and then centred, with 22dp of horizontal padding.
            CancelRenewText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 22.dp)
                    .wrapContentSize(align = Alignment.Center)
            )
        }
    }
}
