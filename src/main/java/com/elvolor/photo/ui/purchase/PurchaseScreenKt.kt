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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.compose.AsyncImage
import com.elvolor.photo.R
import com.elvolor.photo.lib.billing.BillingManager
import com.elvolor.photo.ui.purchase.viewmodel.PurchaseActivityVM
import com.elvolor.photo.ui.purchase.viewmodel.SubSourceMaterialVM
import com.elvolor.photo.utils.AppFonts
import com.elvolor.photo.view.CancelRenewText
import java.io.File

private const val PRODUCT_VITA_WEEKLY = "prookie.notrial.weekly4"

@Composable
fun ShowProduct5(vm: PurchaseActivityVM, sourceType: String, sourceFlag: String) {
    val context = LocalContext.current
    val allProducts = vm.subProducts
    // The lookup reruns only when the number of loaded products changes, so it picks up the weekly
    // product once subProducts fills in.
    val productVita = remember(allProducts.size) {
        allProducts.firstOrNull { it.productId == PRODUCT_VITA_WEEKLY }
    }
    // Stays null when the weekly product is absent or has no usable paid price, and then the price
    // row below shows nothing.
    val vitaPriceText = remember(productVita) {
        if (productVita == null) null
        else {
            // A null result from filterPaidPricingPhases is treated as no paid phases, and the
            // first paid phase supplies the displayed price.
            val phases = BillingManager.filterPaidPricingPhases(productVita) ?: emptyList()
            val basePhase = phases.firstOrNull()
            val priceAmount = basePhase?.formattedPrice
            priceAmount?.let {
                val priceTemplate = context.getString(R.string.subscription_price_per_week)
                // The template receives the formatted price as its only argument, so a template
                // "%s/week" with "$4.99" would give "$4.99/week".
                try {
                    String.format(priceTemplate, it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Plain substitution when the template does not format
                    priceTemplate.replace("%s", it)
                }
            }
        }
    }

    // Held across recompositions, and while it is null no avatar is drawn above the text.
    val headFile = remember { mutableStateOf<File?>(null) }
    // The photo lookup runs only for sourceFlag "2" with a sourceType other than "2" or "3", and
    // it runs again on every recomposition that meets this condition.
    if (sourceFlag == "2" && sourceType != "2" && sourceType != "3") {
        val subSourceMaterialVm: SubSourceMaterialVM = viewModel()
        subSourceMaterialVm.queryAllPhoto()
        val photos by subSourceMaterialVm.hasStyle.observeAsState(false)
        // Keyed on hasStyle, which starts as false, so photoWrap is read once each time the flag
        // changes and is copied only when the flag is true.
        LaunchedEffect(photos) {
            if (photos) {
                headFile.value = subSourceMaterialVm.photoWrap.value?.photoOrigin
            }
        }
    }

    Box(
        Modifier.fillMaxSize()
            .systemBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // The column sits at the bottom centre of the screen, so the contentAlignment set on the
        // Box does not affect it.
        Column(
            Modifier.align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            val sampleUri = headFile.value
            if (sampleUri != null) {
                AsyncImage(
                    model = sampleUri,
                    contentDescription = null,
                    modifier = Modifier.size(80.dp)
                        .clip(CircleShape)
                        .border(1.dp, Color.White, CircleShape),
                    contentScale = ContentScale.Crop
                )
            }
            Spacer(Modifier.height(15.dp))
            Text(
                text = stringResource(R.string.recommendation_user_count),
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 10.dp),
                color = colorResource(R.color.white),
                fontSize = 13.sp,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(15.dp))
            Text(
                text = "\uD83D\uDC40 " + stringResource(R.string.get_your_results),
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 10.dp)
                    .height(64.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0xFF8D3CFF), //渐变色
                                Color(0xFFFF54CE),
                                Color(0xFFFDCDB1),
                            )
                        )
                    )
                    .clickable {
                        // productVita is null here whenever the weekly product was not found among
                        // subProducts.
                        purchaseProduct(productVita, vm, context)
                    }
                    .wrapContentSize(Alignment.Center),
                color = colorResource(R.color.white),
                fontSize = 18.sp,
                fontFamily = AppFonts.boldFontFamily,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(15.dp))
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (vitaPriceText != null) {
                    Text(
                        text = vitaPriceText,
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(R.color.white_alpha_75),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
            Spacer(Modifier.height(20.dp))
            Row(
                Modifier.padding(top = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.user_agreement),
                    modifier = Modifier.clickable {
                        openServiceTerms(context)
                    },
                    color = colorResource(R.color.col_7d),
                    fontSize = 10.sp
                )
                Spacer(Modifier.width(5.dp))
                // A 1dp by 13dp vertical bar separates the links, with 5dp on each side.
                Box(Modifier.width(1.dp).height(13.dp).background(colorResource(R.color.col_7d)))
                Spacer(Modifier.width(5.dp))
                Text(
                    text = stringResource(R.string.privacy_policy),
                    modifier = Modifier.clickable {
                        openPrivacyPolicy(context)
                    },
                    color = colorResource(R.color.col_7d),
                    fontSize = 10.sp
                )
                Spacer(Modifier.width(5.dp))
                Box(Modifier.width(1.dp).height(13.dp).background(colorResource(R.color.col_7d)))
                Spacer(Modifier.width(5.dp))
                Text(
                    text = stringResource(R.string.subscription_resume),
                    modifier = Modifier.clickable {
                        restorePurchases(context)
                    },
                    color = colorResource(R.color.col_7d),
                    fontSize = 10.sp
                )
            }
            Spacer(Modifier.height(4.dp))
            CancelRenewText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 22.dp)
                    .wrapContentSize(Alignment.Center)
            )
        }
    }

}
