package com.elvolor.photo.ui.purchase

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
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
import com.elvolor.photo.view.VideoPlayerView

@Composable
fun PurchaseStyle6(vm: PurchaseActivityVM, finish: () -> Unit = {}) {
    val context = LocalContext.current
    // Read once on first composition, so later changes to the view model's ids don't reach this
    // screen.
    val subId = remember { vm.subscriptionId }
    val productId = remember { vm.productId }
    // Notify the scene navigation view model about the product being shown
    viewModel<SceneNavViewModel>().navigateToScene(productId)
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black), contentAlignment = Alignment.TopStart,
    ) {
        // Height is width divided by this ratio: a 1080 px wide screen gives a frame about 1958 px
        // tall.
        Box(
            Modifier
                .fillMaxWidth()
                .aspectRatio(0.5514706f), contentAlignment = Alignment.TopStart,
        ) {
            VideoPlayerView(
                Modifier
                    .fillMaxSize()
                    , "asset:///video/sub_style06.mp4")
            // Declared after the video so it draws on top of the frame's bottom edge.
            Image(
                painter = painterResource(R.drawable.fg_sub_video_bottom),
                contentScale = ContentScale.Crop,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
            )
        }
        // Placed after the video frame, so it overlays it from the top-start corner.
        showPurchaseOffer(vm, productId, subId)
    }
    // Sits outside the black Box, so that Box's alignment doesn't apply.
    subWatermark(context, productId, finish)
}

fun isPriceVisible(state: State<Boolean>): Boolean = isStateTrue(state)

fun isPurchaseEnabled(state: State<Boolean>): Boolean = readBooleanState(state)
