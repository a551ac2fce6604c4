package com.elvolor.photo.ui.purchase

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.compose.AsyncImage
import com.android.billingclient.api.ProductDetails
import com.elvolor.photo.R
import com.elvolor.photo.lib.billing.BillingManager
import com.elvolor.photo.ui.purchase.viewmodel.PurchaseActivityVM
import com.elvolor.photo.ui.purchase.viewmodel.SubSourceMaterialVM
import com.elvolor.photo.utils.AndroidUtils
import com.elvolor.photo.utils.AppFonts
import com.elvolor.photo.view.CancelRenewText
import java.io.File

@Composable
fun showSubscriptionProduct(vm: PurchaseActivityVM, pageType: String, sourceType: String?) {
    val context = LocalContext.current

    // The lookup reruns only when the number of products changes, so it stays null until a product
    // with this id is in the list.
    val prodInfo = remember(vm.subProducts.size) {
        vm.subProducts.firstOrNull { it.productId == "prookie.trial.weekly7" }
    }

    // Null when there is no product, or when it has no paid pricing phase; the price text at the
    // right of the second row is then left out.
    val name = remember(prodInfo) {
        if (prodInfo == null) {
            return@remember null
        }
        // The first paid phase's formatted price is shown, so a free trial phase never supplies
        // the weekly price.
        val price = (BillingManager.filterPaidPricingPhases(prodInfo) ?: emptyList())
            .firstOrNull()
            ?.formattedPrice
            ?: return@remember null

        val template = context.getString(R.string.subscription_price_per_week)
        // String.format uses the default locale and throws on a template it cannot parse. In that
        // case the literal "%s" is swapped for the price, so a template like "%s/week" with
        // "$4.99" still gives "$4.99/week".
        try {
            String.format(template, price)
        } catch (e: Exception) {
            e.printStackTrace()
            template.replace("%s", price)
        }
    }
    val image = remember { mutableStateOf<File?>(null) }

    // Source material is loaded only for sourceType "2", and never when pageType is "2" or "3".
    // Otherwise image stays null and no avatar is drawn.
    if (sourceType == "2" && pageType != "2" && pageType != "3") {
        // viewModel needs an owner, so a missing one fails at once with a clear message.
        val ownerState =
            LocalViewModelStoreOwner.current
                ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val sourceMaterialVM = viewModel<SubSourceMaterialVM>(viewModelStoreOwner = ownerState)
        sourceMaterialVM.queryAllPhoto()
        val result by sourceMaterialVM.hasStyle.observeAsState(false)
        // The effect restarts each time hasStyle changes, but copies the photo only once it is
        // true. A later false leaves the last image in place.
        LaunchedEffect(result) {
            if (result) {
                val photo = sourceMaterialVM.photoWrap.value
                image.value = photo?.photoOrigin
            }
        }
    }

    // systemBarsPadding keeps the bottom-aligned content clear of the navigation bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The header height follows the width, so a 400dp wide screen gives 160dp whether or
            // not the avatar is present. This keeps the rows below from shifting when the image
            // arrives.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(2.5f),
                contentAlignment = Alignment.TopStart
            ) {
                image.value?.let { gif ->
                    AsyncImage(
                        model = gif,
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .size(80.dp)
                            .clip(CircleShape)
                            .border(1.dp, Color.White, CircleShape),
                        contentScale = ContentScale.Crop
                    )
                }

                Text(
                    text = stringResource(R.string.subscription_unlock_features),
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(horizontal = 48.dp)
                        .wrapContentSize(Alignment.Center),
                    color = colorResource(R.color.white),
                    fontSize = 18.sp,
                    fontFamily = AppFonts.boldFontFamily,
                    textAlign = TextAlign.Center
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            // The 72dp height is split evenly by the two weighted rows, giving 36dp each. The
            // padding comes before the border, so the outline is drawn inset by 28dp on each side.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(72.dp)
                    .padding(horizontal = 28.dp)
                    .border(
                        1.dp,
                        Brush.linearGradient(
                            colors = listOf(
                                Color(0xFF8D3CFF), // 第一个颜色
                                Color(0xFFFF54CE), // 第二个颜色
                                Color(0xFFFDCDB1), // 第三个颜色
                            )
                        ),
                        RoundedCornerShape(16.dp)
                    ),
            ) {
                // Only the top corners are clipped, at the border's 16dp radius, so the tinted
                // background stays inside the rounded outline.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                        .background(
                            Brush.linearGradient(
                                colors = listOf(
                                    Color(0x1A8D3CFF), // 第一个颜色
                                    Color(0x1AFF54CE), // 第二个颜色
                                    Color(0x1AFDCDB1), // 第三个颜色
                                )
                            )
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.subscription_start_today),
                        modifier = Modifier.padding(start = 16.dp),
                        color = colorResource(R.color.white),
                        fontSize = 12.sp,
                        fontFamily = AppFonts.boldFontFamily
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = stringResource(R.string.subscription_free_trial),
                        modifier = Modifier.padding(end = 16.dp),
                        color = colorResource(R.color.white),
                        fontSize = 12.sp,
                        fontFamily = AppFonts.boldFontFamily
                    )
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.subscription_after_trial),
                        modifier = Modifier.padding(start = 16.dp),
                        color = colorResource(R.color.white),
                        fontSize = 12.sp
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // While the price is unresolved this side of the row stays empty, and the
                    // label keeps its place on the left.
                    if (name != null) {
                        Text(
                            text = name,
                            modifier = Modifier.padding(end = 16.dp),
                            color = colorResource(R.color.white),
                            fontSize = 12.sp
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.subscription_cancel_anytime),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 36.dp),
                color = Color.White,
                fontSize = 11.sp,
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.subscription_no_charge_if_cancel),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 36.dp),
                color = Color.White,
                fontSize = 11.sp,
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Modifier order matters. The padding and height come before the clip, so the pill is
            // 64dp tall and inset 44dp on each side. Clickable comes after the clip, so taps match
            // the rounded shape. wrapContentSize comes last so it centres the text inside the
            // pill.
            Text(
                text = stringResource(R.string.subscription_continue),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 44.dp)
                    .height(64.dp)
                    .clip(RoundedCornerShape(32.dp))
                    .background(
                        Brush.linearGradient(
                            colors = listOf(
                                Color(0xFF8D3CFF), // 第一个颜色
                                Color(0xFFFF54CE), // 第二个颜色
                                Color(0xFFFDCDB1), // 第三个颜色
                            )
                        )
                    )
                    .clickable {
                        // When no product was found this does nothing.
                        purchaseProduct(prodInfo, vm, context)
                    }
                    .wrapContentSize(Alignment.Center),
                color = colorResource(R.color.white),
                fontSize = 20.sp,
                fontFamily = AppFonts.boldFontFamily,
                textAlign = TextAlign.Center
            )

            Row(
                modifier = Modifier
                    .padding(top = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.user_agreement),
                    modifier = Modifier
                        .clickable {
                            openServiceTerms(context)
                        },
                    color = Color.White,
                    fontSize = 10.sp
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
                    text = stringResource(R.string.privacy_policy),
                    modifier = Modifier
                        .clickable {
                            openPrivacyPolicy(context)
                        },
                    color = Color.White,
                    fontSize = 10.sp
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
                    modifier = Modifier
                        .clickable {
                            // Opens subscription management instead of querying past purchases in
                            // the app.
                            restorePurchases(context)
                        },
                    color = Color.White,
                    fontSize = 10.sp
                )
            }

            Spacer(modifier = Modifier.height(4.dp))
            CancelRenewText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 22.dp)
                    .wrapContentSize(Alignment.Center)
            )
        }
    }

}

/**
 * Does nothing for a null product. The cast throws ClassCastException if the composition context
 * is not an Activity.
 */
private fun purchaseProduct(prodInfo: ProductDetails?, vm: PurchaseActivityVM, context: Context) {
    prodInfo?.let {
        vm.launchBillingFlow(context as Activity, it)
    }
}

private fun openServiceTerms(context: Context) {
    val url = "https://resource.example/app/service.html"
    AndroidUtils.openUrl(context, url)
}

private fun openPrivacyPolicy(context: Context) {
    val url = "https://resource.example/app/privacy.html"
    AndroidUtils.openUrl(context, url)
}

private fun restorePurchases(context: Context) {
    BillingManager.openSubscriptionManagement(context)
}
