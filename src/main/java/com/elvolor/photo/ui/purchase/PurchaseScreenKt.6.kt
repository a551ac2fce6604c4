package com.elvolor.photo.ui.purchase

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.android.billingclient.api.ProductDetails
import com.elvolor.photo.R
import com.elvolor.photo.lib.billing.BillingManager
import com.elvolor.photo.ui.purchase.viewmodel.PurchaseActivityVM
import com.elvolor.photo.ui.purchase.viewmodel.SceneNavViewModel
import com.elvolor.photo.utils.AndroidUtils
import com.elvolor.photo.view.HandleSystemBack
import com.elvolor.photo.view.VideoPlayerView
import analytics2.PhotoEvents

/**
 * Alias for intValue; writing it recomposes whatever reads the state.
 */
private var MutableIntState.pageIndex: Int
    get() {
        return intValue
    }
    set(value) {
        intValue = value
    }

private fun selectPage(state: MutableIntState, index: Int) {
    state.pageIndex = index
}

private fun GraphicsLayerScope.translateDownBy60Dp() {
    // toPx uses the layer's density; at density 2.0, 60dp becomes 120px.
    translationY = 60.dp.toPx()
}

private fun GraphicsLayerScope.translateDownBy30Dp() {
    translationY = 30.dp.toPx()
}

// Hides the purchase dialog and runs the given action
private fun hideAndInvoke(showDialog: MutableState<Boolean>, action: () -> Unit) {
    // The event is tracked before the dialog is hidden and the action runs.
    PhotoEvents.instance.trackEvent("2")
    showDialog.value = false
    action()
}

// Starts the purchase of the product shown on the selected page
private fun purchaseSelectedProduct(
    productList: SnapshotStateList<PurchaseItem>,
    purchaseActivityVM: PurchaseActivityVM,
    selectedPage: MutableIntState,
    showDialog: MutableState<Boolean>,
    context: Context
) {
    // Both guards leave the dialog open and do nothing when the selected page has no item, or when
    // no loaded ProductDetails matches that item's productId.
    if (selectedPage.pageIndex < productList.size) {
        val details: ProductDetails? = purchaseActivityVM.productDetailsList.firstOrNull {
            it.productId == productList.getOrNull(selectedPage.pageIndex)?.productId
        }
        if (details != null) {
            showDialog.value = false
            // The context must be an Activity; the cast throws ClassCastException otherwise. The
            // dialog is hidden before the billing flow starts.
            purchaseActivityVM.startPurchase(context as Activity, details)
        }
    }
}

@Composable
fun PurchaseStyle1(
    purchaseActivityVM: PurchaseActivityVM,
    onClose: () -> Unit = {}
) {
    // Read once and kept across recompositions, so later changes to these view model fields are
    // not picked up here.
    val subscriptionId = remember { purchaseActivityVM.subscriptionId }
    val productId = remember { purchaseActivityVM.productId }

    val sceneNavViewModel: SceneNavViewModel = viewModel()
    // This runs on every recomposition of PurchaseStyle1, not only the first.
    sceneNavViewModel.navigateToScene(productId)

    HandleSystemBack(onClose)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.75f)
            ) {
                VideoPlayerView(
                    modifier = Modifier.fillMaxSize(),
                    url = "asset:///video/sub_style01.mp4"
                )
                Image(
                    painter = painterResource(id = R.drawable.fg_sub_video_bottom),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter), // 底部对齐
                    contentScale = ContentScale.Crop // 缩放模式
                )
            }


        showSubscriptionProduct(purchaseActivityVM,productId,subscriptionId)
    }



    Box(modifier = Modifier.fillMaxWidth().systemBarsPadding()) {
        Image(
            painter = painterResource(id = R.drawable.ic_sub_close),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopStart)
                .offset(20.dp)
                .size(30.dp)
                .clip(CircleShape) // 圆形裁剪
                .clickable { onClose() }
        )
    }
}

private fun openServiceTerms4(context: Context) {
    val url = "https://docs.example/app/service.html"
    AndroidUtils.openUrl(context, url)
}

private fun openPrivacyPolicy4(context: Context) {
    val url = "https://docs.example/app/privacy.html"
    AndroidUtils.openUrl(context, url)
}

private fun restorePurchases4(context: Context) {
    // Restore opens the store's subscription management screen; it does not query past purchases.
    BillingManager.instance.openSubscriptionManagement(context)
}
