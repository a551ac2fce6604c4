package com.elvolor.photo.ui.purchase

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.elvolor.photo.R
import com.elvolor.photo.ui.faceshape.LongTutorialActivity
import com.elvolor.photo.ui.purchase.viewmodel.PurchaseActivityVM
import com.elvolor.photo.ui.purchase.viewmodel.SceneNavViewModel
import com.elvolor.photo.utils.SpUtil
import com.elvolor.photo.view.VideoPlayerView
import kotlinx.coroutines.delay

@Composable
fun PurchaseStyle7_8(
    purchaseActivityVM: PurchaseActivityVM,
    onBack: () -> Unit = {}
) {
    val context = LocalContext.current
    // remember keeps the first value, so later changes in the view model are not picked up here.
    val subscriptionId = remember {
        purchaseActivityVM.subscriptionId
    }
    val sceneName = remember {
        purchaseActivityVM.productId
    }
    val autoJumpScene8Flag = remember { mutableStateOf(true) }
    val sceneNavViewModel: SceneNavViewModel = viewModel()
    sceneNavViewModel.navigateToScene(sceneName)


    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.75f),
        ) {
            // bg video
            VideoPlayerView(
                modifier = Modifier.fillMaxSize(),
                videoUri = "asset:///video/sub_style4_5.mp4"
            )

            Image(
                painterResource(R.drawable.fg_sub_video_bottom),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                contentScale = ContentScale.Crop
            )

        }

        // The products section gets the auto-jump flag so it can read or change it.
        showSubscriptionProducts(purchaseActivityVM, subscriptionId, autoJumpScene8Flag)
    }// end of box

    Box(modifier = Modifier
        .fillMaxWidth()
        .systemBarsPadding()
    ) {
        Image(
            painterResource(R.drawable.ic_sub_close2),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopStart)
                .offset(x = 20.dp, y = 0.dp)
                .size(30.dp)
                .clip(shape = CircleShape)
                .clickable {
                    // Scenes "7" and "8" leave to the long tutorial instead of calling onBack, the
                    // same as the system back handler below.
                    if (sceneName == "7" || sceneName == "8") {
                        // Clears the tutorial flag before the activity finishes.
                        SpUtil.putBoolean2("KEY_LONG_TUTORIAL_SUB_7", false)
                        (context as Activity).apply {
                            LongTutorialActivity.startTutorial(context)
                            this.finish()
                        }
                    } else {
                        onBack()
                    }
                }
        )
    }

    val purchaseStatus = purchaseActivityVM.purchaseStatus.intValue
    // The effect restarts whenever purchaseStatus changes, which cancels any pending ten-second
    // wait before it can jump.
    LaunchedEffect(purchaseStatus) {
        // Only scene "7" auto-jumps; every other scene skips this effect.
        if (sceneName != "7") return@LaunchedEffect
        // A status of -1 re-arms the auto jump, so a later return to 0 can start a fresh
        // countdown.
        if (purchaseActivityVM.purchaseStatus.intValue == -1) {
            autoJumpScene8Flag.value = true
            return@LaunchedEffect
        }
        if (purchaseActivityVM.purchaseStatus.intValue == 0) {
            // Waits 10000 ms (ten seconds) and jumps to scene 8 only if the flag is still true by
            // then.
            delay(10000)
            if (autoJumpScene8Flag.value) {
                (context as PurchaseActivity).autoJumpToScene8()
            }
            return@LaunchedEffect
        }
    }

    BackHandler(enabled = true) {
        if (sceneName == "7" || sceneName == "8") {
            SpUtil.putBoolean2("KEY_LONG_TUTORIAL_SUB_7", false)
            (context as Activity).apply {
                LongTutorialActivity.startTutorial(context)
                this.finish()
            }
        } else {
            onBack()
        }
    }

    return

}
