package com.elvolor.photo.ui.purchase

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.elvolor.photo.R
import com.elvolor.photo.ui.purchase.viewmodel.PurchaseActivityVM
import com.elvolor.photo.ui.purchase.viewmodel.SceneNavViewModel
import com.elvolor.photo.ui.purchase.viewmodel.SubSourceMaterialVM
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun PurchaseStyle2(
    purchaseActivityVM: PurchaseActivityVM,
    closeClick: () -> Unit = {}

) {
    val currentContext = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val materialVM: SubSourceMaterialVM = viewModel()
    val productIds = remember { purchaseActivityVM.productId }
    val sceneNavVM: SceneNavViewModel = viewModel()
    sceneNavVM.navigateToScene(productIds)

    val subscriptionId = remember { purchaseActivityVM.subscriptionId }

    // Read once, at first composition. A null detailsState value gives loadStyle04Data a null id.
    val photoModelId = remember {
        purchaseActivityVM.detailsState.value?.getString("purchase_photo_model_id_key") }
    materialVM.loadStyle04Data(photoModelId)


    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.Black )
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(375f/680f)
        ) {
            val photoList = materialVM.materialList.observeAsState(emptyList())
            // The count lambda reads the observed list, so the pager follows size changes. An
            // empty list gives zero pages.
            val pagerState = rememberPagerState(pageCount = { photoList.value.size } )
            // Advance to the next photo every three seconds, wrapping around at the end
            LaunchedEffect(Unit) {
                // The Unit key starts this loop once. It ends only when the effect leaves
                // composition and its coroutine is cancelled.
                while (true) {
                    delay(3000)
                    if (photoList.value.isNotEmpty()) {
                        // Modulo wraps the last page back to the first: with 4 photos, page 3 goes
                        // to (3 + 1) % 4 = 0. The isNotEmpty check keeps the divisor above zero.
                        val nextPage = (pagerState.currentPage + 1) % photoList.value.size
                        // Launched separately so the scroll animation does not lengthen the loop's
                        // 3000 ms wait between steps.
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(nextPage)
                        }
                    }
                }
            }
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize()
            ) { page ->
                pagerItemContent(photoList, this, page)
            }

            // Drawn after the pager, so it sits over the bottom of the photos.
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                painter = painterResource(R.drawable.fg_sub_video_bottom),
                contentDescription = null,
                contentScale = ContentScale.Crop)
        }
        showPurchaseOffer(purchaseActivityVM,productIds, subscriptionId)
    }
    subWatermark(currentContext, productIds, closeClick)


}
