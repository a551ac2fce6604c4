package com.elvolor.photo.ui.purchase

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import com.elvolor.photo.R
import com.elvolor.photo.lib.billing.BillingManager
import com.elvolor.photo.ui.faceshape.LongTutorialActivity
import com.elvolor.photo.ui.faceshape.PagPlayer
import com.elvolor.photo.ui.purchase.viewmodel.PurchaseActivityVM
import com.elvolor.photo.ui.purchase.viewmodel.SceneNavViewModel
import com.elvolor.photo.ui.wangzhuan.component.getRedBrush
import com.elvolor.photo.ui.wangzhuan.component.noRippleClickable
import com.elvolor.photo.utils.AppFonts

@Composable
fun PurchaseStyle9(purchaseActivityVM: PurchaseActivityVM, onBack: () -> Unit = {}){
    val context = LocalContext.current
    // These have no key, so they are read once on first composition. Later changes in the view
    // model are not picked up here.
    val subscriptionId = remember { purchaseActivityVM.subscriptionId }
    val productId = remember { purchaseActivityVM.productId }

    val sceneNavViewModel: SceneNavViewModel = viewModel()
    // This is called directly in composition, so it runs on every recomposition, not just once.
    sceneNavViewModel.navigateToScene(productId)

    val subProducts = purchaseActivityVM.subProducts
    // The lookup reruns only when the list size changes, for example from 0 to 3 once products
    // load. It stays null until a product with this id is in the list.
    val productDetails = remember(subProducts.size) {
        subProducts.find { it.productId == "prookie.trial.monthly20" }
    }
    // Monthly price text of the trial product; null hides the price line
    val subPrice = remember(productDetails) {
        // A null result from filterPaidPricingPhases counts as no phases. Only the first phase's
        // formatted price is used, and with no phases subPrice is null.
        productDetails?.let { details ->
            (BillingManager.instance.filterPaidPricingPhases(details) ?: emptyList())
                .firstOrNull()?.formattedPrice
                ?.let { price ->
                    val formatString = context.getString(R.string.subscription_price_monthly)
                    // If the format call throws, the price is put in by replacing "%s" literally,
                    // so the price line still appears.
                    try { String.format(formatString, price) } catch (e: Exception) { e.printStackTrace(); formatString.replace("%s", price) }
                }
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize().background(colorResource(R.color.black)),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn first, the animation fills the screen behind the centered card.
        PagPlayer(
            modifier = Modifier.fillMaxSize(),
            path = "assets://pag/wang_z_the_big_wheel_bg.pag"
        )

        ConstraintLayout(modifier = Modifier.align(Alignment.Center)) {
            val (topLayout, purchaseLayout) = createRefs()

            Column(modifier = Modifier
                .width(319.dp)
                .background(Color.White, RoundedCornerShape(24.dp))
                .constrainAs(purchaseLayout){

                }, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {

                Image(
                    painter = painterResource(R.drawable.icon_black_grey),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(start = 10.dp, top = 10.dp)
                        .size(32.dp)
                        .noRippleClickable {
                            (context as Activity).apply {
                                // Started before finish() so the new screen is launched from an
                                // activity that is still alive.
                                LongTutorialActivity.startTutorial(this)
                                finish()
                            }
                        }
                )

                Spacer(modifier = Modifier.height(50.dp))
                Text(
                    text = stringResource(R.string.sub_free_trial),
                    style = TextStyle(
                        brush = getRedBrush(),
                        fontSize = 24.sp,
                        fontFamily = AppFonts.boldFontFamily,
                        textAlign = TextAlign.Center
                    )
                )
                Spacer(Modifier.height(10.dp))
                subPrice?.let {
                    Text(
                        text = it,
                        style = TextStyle(
                            color = colorResource(R.color.col_de90e7),
                            fontSize = 12.sp,
                            fontFamily = AppFonts.boldFontFamily,
                            textAlign = TextAlign.Center
                        )
                    )
                }
                Spacer(Modifier.height(10.dp))
                Image(
                    painter = painterResource(R.drawable.icon_wangz_retain),
                    contentDescription = null,
                    modifier = Modifier.size(268.dp, 205.dp)
                )
                Spacer(Modifier.height(20.dp))
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    // Drawn first so it sits behind the button. The Box is sized by this image,
                    // 288 by 100.
                    Image(
                        painter = painterResource(R.drawable.icon_sub_button_projection),
                        contentDescription = null,
                        modifier = Modifier.size(288.dp, 100.dp)
                    )
                    // Only this 64dp band in the middle of the 100dp shadow image takes taps. The
                    // 18dp strips above and below it do nothing.
                    Box(
                        modifier = Modifier
                            .size(288.dp, 64.dp)
                            .align(Alignment.Center)
                            .noRippleClickable {
                                // productDetails may still be null here and is passed as it is.
                                startPurchase(
                                    productDetails = productDetails,
                                    purchaseActivityVM = purchaseActivityVM,
                                    context = context
                                )
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        Image(
                            painter = painterResource(R.drawable.icon_gender_select_female),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize()
                        )
                        Text(
                            text = stringResource(R.string.subscription_continue),
                            modifier = Modifier.align(Alignment.Center),
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 18.sp,
                                fontFamily = AppFonts.boldFontFamily,
                                textAlign = TextAlign.Center
                            )
                        )
                        Image(
                            painter = painterResource(R.drawable.ic_arrow_01),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(end = 20.dp)
                                .align(Alignment.CenterEnd)
                                .size(26.dp),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                }
                Spacer(Modifier.height(20.dp))
            }


            Image(
                painter = painterResource(R.drawable.icon_gift_top_image),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(200.dp)
                    .constrainAs(topLayout) {
                        // The gift image is centered on the card and its bottom is tied to the
                        // card's top, so it stands on top of the card.
                        centerHorizontallyTo(purchaseLayout)
                        bottom.linkTo(purchaseLayout.top)
                    }
            )
        }
    }
    // This is always enabled, so system back never pops normally. It opens the tutorial instead.
    BackHandler(enabled = true) {
        (context as Activity).apply {
            LongTutorialActivity.startTutorial(this)
            finish()
        }
    }
}
