package com.elvolor.photo.ui.purchase

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.toBitmap
import com.android.billingclient.api.ProductDetails
import com.elvolor.photo.lib.billing.BillingManager
import com.elvolor.photo.ui.faceshape.PagComposeUi
import com.elvolor.photo.ui.purchase.viewmodel.PurchaseActivityVM
import com.elvolor.photo.ui.purchase.viewmodel.SceneNavViewModel
import com.elvolor.photo.utils.AndroidUtils
import org.libpag.PAGImageView

private fun emptyAction() {}

private fun isStateTrue(state: State<Boolean>): Boolean = state.value

// 翻页数量
private fun pageCount(imageList: State<List<Any?>>): Int = imageList.value.size

/**
 * Does nothing when details is null. The context must be an Activity, or the cast throws.
 */
private fun purchaseProduct(details: ProductDetails?, vm: PurchaseActivityVM, context: Context) {
    if (details != null) {
        vm.purchase(context as Activity, details)
    }
}

// 横向翻页中的单页：加载图片，加载中时显示加载动画
@Composable
private fun PagerScope.PurchaseStyle2Page(imageList: State<List<Any?>>, page: Int) {
    // A page index past the end of the list renders nothing.
    if (page < imageList.value.size) {
        Box(Modifier.fillMaxSize()) {
            // Each page remembers its own state, so its loading animation follows only its own
            // image load.
            val painterState = remember { mutableStateOf<AsyncImagePainter.State>(AsyncImagePainter.State.Empty) }
            AsyncImage(
                model = imageList.value[page],
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                onState = { painterState.value = it },
                contentScale = ContentScale.Crop
            )
            if (painterState.value is AsyncImagePainter.State.Loading) {
                PagComposeUi.showPag(Modifier.align(Alignment.Center).size(110.dp), "assets://pag/image_load.pag")
            }
        }
    }
}

private fun openServiceTerms(context: Context) {
    AndroidUtils.openUrl(context, "https://legal.example/app/service.html")
}

private fun openPrivacyPolicy(context: Context) {
    AndroidUtils.openUrl(context, "https://legal.example/app/privacy.html")
}

private fun restorePurchases(context: Context) {
    BillingManager.restorePurchases(context)
}

@Composable
fun PurchaseStyle3(purchaseActivityVM: PurchaseActivityVM, onBack: () -> Unit = { returnUnit2() }) {
    val context = LocalContext.current
    // Read once at first composition, so later changes in the VM are not picked up here.
    val subscriptionId = remember { purchaseActivityVM.subscriptionId }
    
    // 从VM获取图片URIs
    val originUri = remember { purchaseActivityVM.detailsState.value?.getString("purchase_pag_origin_uri") }
    val resultUri = remember { purchaseActivityVM.detailsState.value?.getString("purchase_pag_result_uri") }
    
    // 使用mutableStateListOf来管理加载的bitmap列表
    val replaceList = remember { mutableStateListOf<Pair<Int, Bitmap>>() }

    //VM
    val currentProductId = remember { purchaseActivityVM.productId }
    // Throws if no ViewModelStoreOwner is provided. SceneNavViewModel is scoped to that owner.
    val currentViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val sceneNavViewModel: SceneNavViewModel = viewModel(viewModelStoreOwner = currentViewModelStoreOwner)
    // Runs on every recomposition of this function, not just once.
    sceneNavViewModel.navigateToScene(currentProductId)

    // 启动异步加载两张图片
    LaunchedEffect(Unit) {
        if (originUri != null && resultUri != null) {
            val imageLoader = context.imageLoader
            
            // 加载结果图片
            val resultRequest = ImageRequest.Builder(context)
                .data(resultUri)
                .listener(PurchaseStyle3Image1Listener(replaceList))
                .build()
            
            // 加载原图
            val originRequest = ImageRequest.Builder(context)
                .data(originUri)
                .listener(PurchaseStyle3Image2Listener(replaceList))
                .build()
            
            imageLoader.enqueue(resultRequest)
            imageLoader.enqueue(originRequest)
        }
    }
    
    // The animation area inside has a width-to-height ratio of 0.5514706. For example, a
    // 360dp-wide screen gives a height of about 653dp.
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        // PAG动画区域
        Box(Modifier.fillMaxWidth().aspectRatio(0.5514706f)) {
            // This is cleared only when the PAG animation starts, so the loading animation covers
            // the gap until the template plays.
            val showLoadingFlag = remember { mutableStateOf(true) }
            // 只有当两张图片都加载完成时才显示PAG动画
            if (replaceList.size >= 2) {
                val pagListener = object : PAGImageView.PAGImageViewListener {
                    override fun onAnimationStart(view: PAGImageView) {
                        showLoadingFlag.value = false
                    }
                    override fun onAnimationEnd(view: PAGImageView) {}
                    override fun onAnimationCancel(view: PAGImageView) {}
                    override fun onAnimationRepeat(view: PAGImageView) {}
                    override fun onAnimationUpdate(view: PAGImageView) {}
                }

                PagComposeUi.showPag(
                    modifier = Modifier.fillMaxSize(),
                    "pag/share_template.pag",
                    repeatCount = 3,
                    listener = pagListener,
                    replaceList = replaceList
                )
            }

            if (showLoadingFlag.value) {
                val loadPag = "assets://pag/image_load.pag"
                PagComposeUi.showPag(Modifier.align(Alignment.Center).size(110.dp), loadPag)
            }
            Image(
                painter = painterResource(id = com.elvolor.photo.R.drawable.fg_sub_video_bottom),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                contentScale = ContentScale.Crop
            )
        }
        showPurchaseOffer(purchaseActivityVM, currentProductId, subscriptionId)
    }
    subWatermark(context, currentProductId, onBack)
}

/**
 * Puts the result image in slot 1. The Int marks the slot, not the list position, because the two
 * requests can finish in either order.
 */
private data class PurchaseStyle3Image1Listener(private val loadedBitmaps: SnapshotStateList<Pair<Int, Bitmap>>) :
    ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {

        (result.image.toBitmap()?.also { bitmap ->
            loadedBitmaps.add(1 to bitmap)
        })
    }
}

/**
 * Puts the original image in slot 0. Only a successful load adds an entry, so a failed load leaves
 * the list with fewer than two items.
 */
private data class PurchaseStyle3Image2Listener(private val loadedBitmaps: SnapshotStateList<Pair<Int, Bitmap>>) :
    ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        (result.image.toBitmap()?.also { bitmap ->
            loadedBitmaps.add(0 to bitmap)
        })
    }
}
