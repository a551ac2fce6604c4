package com.elvolor.photo.ui.purchase

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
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
import com.elvolor.photo.ui.faceshape.PagComposeUi
import com.elvolor.photo.ui.purchase.viewmodel.PurchaseActivityVM
import com.elvolor.photo.ui.purchase.viewmodel.SceneNavViewModel
import com.elvolor.photo.utils.AndroidUtils
import com.elvolor.photo.view.VideoPlayerView
import kotlinx.coroutines.delay
import org.libpag.PAGImageView

@Composable
fun PurchaseStyle4_5(
    purchaseActivityVM: PurchaseActivityVM,
    onBack: () -> Unit = {},
) {
    val context = LocalContext.current
    // These values are remembered, so later recompositions reuse them for this composable's
    // lifetime.
    val productId = remember { purchaseActivityVM.productId() }
    val sceneName = remember { purchaseActivityVM.sceneName() }
    val sceneNavViewModel: SceneNavViewModel = viewModel<SceneNavViewModel>()
    // This runs on every recomposition, not just the first.
    sceneNavViewModel.setScene(sceneName)
    // This flag starts true and is also passed to showProduct3. The scene 7 timer restarts the
    // activity only if it is still true when the delay ends.
    val autoJumpScene8Flag = remember { mutableStateOf(true) }
    // The gift-discount animation plays only when the scene is "8". Its end callback switches this
    // flag off, and that recomposition swaps in the paywall.
    val showGiftDiscountAnim = remember { mutableStateOf(sceneName == "8") }

    if (showGiftDiscountAnim.value) {
        // Both placeholder slots, 0 and 1, get the same discount text. It is read once and kept
        // across recompositions.
        val images = remember {
            val discount = AndroidUtils.getString(R.string.sub_discount)
            listOf(
                0 to discount,
                1 to discount
            )
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
        ) {
            PagComposeUi.PagImage(
                modifier = Modifier.fillMaxSize(),
                filePath = "pag/subs_gift_discount.pag",
                channel = 1,
                listener = object : PAGImageView.PAGImageViewListener {
                    override fun onAnimationStart(view: PAGImageView) {}

                    override fun onAnimationEnd(view: PAGImageView) {
                        showGiftDiscountAnim.value = false
                    }

                    override fun onAnimationCancel(view: PAGImageView) {}

                    override fun onAnimationRepeat(view: PAGImageView) {}

                    override fun onAnimationUpdate(view: PAGImageView) {}
                },
                placeHolder = images
            )
        }
        PagComposeUi.PagHost()
    } else {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
        ) {
            //背景和视频
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.75f)
            ) {
                VideoPlayerView(
                    modifier = Modifier.fillMaxSize(),
                    videoUri = "asset:///video/sub_style4_5.mp4",
                )

                Image(
                    painter = painterResource(id = R.drawable.fg_sub_video_bottom),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    contentScale = ContentScale.Crop,
                )
            }
            //价格
            showProduct3(purchaseActivityVM, productId, autoJumpScene8Flag)
        }

        //关闭按钮
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .systemBarsPadding()
        ) {
            Image(
                painter = painterResource(R.drawable.ic_sub_close),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .offset(20.dp)
                    .size(30.dp)
                    .clip(CircleShape)
                    .clickable {
                        onCloseSceneClick(sceneName, context, onBack)
                    }
            )
        }

        // This value is read during composition so that each change restarts the effect below.
        // Restarting cancels any pending delay.
        val detailsState = purchaseActivityVM.detailsState().intValue

        // Scene 7: jump automatically after 10 s unless the flag was cleared meanwhile
        LaunchedEffect(detailsState) {
            if (sceneName != "7") return@LaunchedEffect
            // State -1 only re-arms the flag. It starts no countdown, so a later return to 0
            // counts the full 10 s again.
            if (purchaseActivityVM.detailsState().intValue == -1) {
                autoJumpScene8Flag.value = true
                return@LaunchedEffect
            }
            // Only state 0 starts the timer. Any other value leaves no jump pending.
            if (purchaseActivityVM.detailsState().intValue != 0) return@LaunchedEffect
            delay(10000)
            // The context must be a PurchaseActivity here, or the cast throws.
            if (autoJumpScene8Flag.value) (context as PurchaseActivity).restart()
        }

        // Back is intercepted only once the paywall is showing. During the animation, the default
        // back handling applies.
        BackHandler(enabled = true) {
            onBackSceneClick(sceneName, context, onBack)
        }
    }
}

@Composable
fun showProduct3(
    vm: PurchaseActivityVM,
    productId: String,
    showInAppMessage: MutableState<Boolean>,
) {
}

@Composable
internal fun PurchaseStyle6(
    vm: PurchaseActivityVM,
    q: PurchaseActivityQ,
    onBack: () -> Unit,
) {
}

@Composable
private fun showProduct(
    count: Int,
    productId: String,
    product: Product?,
    borderEnabled: Boolean,
    onSwitch: (Product) -> Unit,
) {
}

@Composable
private fun ColumnScope.SubPriceStyle6(
    count: Int,
    cycle: String,
    selectProduct: Product?,
    onSwitch: (Product) -> Unit,
) {
}

@Composable
private fun BoxScope.BottomTips() {
}

@Composable
internal fun PurchaseStyle7_8(
    vm: PurchaseActivityVM,
    onBack: () -> Unit,
) {
}

@Composable
private fun SubPriceStyle7_8(
    count: Int,
    cycle: String,
    selectProduct: Product?,
    onSwitch: (Product) -> Unit,
) {
}

/**
 * Callers pass the scene name here. Scene "21" restarts when scene21Enabled is false, "8" and "10"
 * hand control to onBack, and every other value restarts the activity.
 */
private fun onBackSceneClick(
    productId: String,
    context: Context,
    onBack: () -> Unit,
) {
    if (productId == "21" && !AndroidUtils.scene21Enabled) {
        (context as PurchaseActivity).restart()
        return
    }
    if (productId == "8" || productId == "10") {
        onBack()
        return
    }
    (context as PurchaseActivity).restart()
}

private fun onCloseSceneClick(
    productId: String,
    context: Context,
    onBack: () -> Unit,
) {
}
