/*
 * Renders the subscription screens: each PurchaseStyle composable reads subscriptionId and
 * productId once from PurchaseActivityVM, reports productId to SceneNavViewModel, and draws a
 * video, photo pager or PAG background. Most styles then add one of the shared product panels. The
 * panels match fixed ids against vm.subProducts, format prices from the first phase of
 * BillingManager.filterPaidPricingPhases and pass the matched ProductDetails to launchBillingFlow.
 * Selection lives in each Product's choose state or in a MutableIntState index. Close and back are
 * routed by scene string to the caller's callback, a PurchaseActivity method or
 * LongTutorialActivity, and in scene "7" a shared flag, cleared before billing, gates a ten-second
 * jump.
 */
package com.elvolor.photo.ui.purchase

import analytics2.PhotoEvents
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontWeight.Companion.ExtraBold
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.toBitmap
import com.android.billingclient.api.ProductDetails
import com.elvolor.photo.R
import com.elvolor.photo.lib.billing.BillingManager
import com.elvolor.photo.ui.faceshape.LongTutorialActivity
import com.elvolor.photo.ui.faceshape.PagComposeUi
import com.elvolor.photo.ui.faceshape.PagPlayer
import com.elvolor.photo.ui.purchase.viewmodel.PurchaseActivityVM
import com.elvolor.photo.ui.purchase.viewmodel.SceneNavViewModel
import com.elvolor.photo.ui.purchase.viewmodel.SubSourceMaterialVM
import com.elvolor.photo.ui.wangzhuan.component.redOrangeBrush
import com.elvolor.photo.ui.wangzhuan.component.noRippleClickable
import com.elvolor.photo.utils.AndroidUtils
import com.elvolor.photo.utils.AppFonts
import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.DateUtil
import com.elvolor.photo.utils.SpUtil
import com.elvolor.photo.view.CancelRenewText
import com.elvolor.photo.view.HandleSystemBack
import com.elvolor.photo.view.VideoPlayerView
import com.elvolor.photo.view.enterFadeIn
import com.elvolor.photo.view.enterSlideIn
import com.elvolor.photo.view.exitFadeOut
import com.elvolor.photo.view.exitSlideOut
import com.elvolor.photo.view.tricolorGradient
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import java.io.File
import java.text.DecimalFormat
import kotlin.Unit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.libpag.PAGImageView
import tracking.TrackingSystem

/**
 * Photo-carousel purchase screen. A 375:680 box holds a HorizontalPager over the photos that
 * SubSourceMaterialVM loads for the model id found in the view model's details state, with a
 * bottom overlay image on top. ShowProduct5 supplies the price panel inside the same full-screen
 * Box. SubWatermark is emitted afterwards as a sibling carrying the title, the back icon and the
 * system back handling.
 */
@Composable
fun PurchaseStyle2(
    purchaseActivityVM: PurchaseActivityVM,
    closeClick: () -> Unit = {}

) {
    val currentContext = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val materialVM: SubSourceMaterialVM = viewModel()
    // Read once: remember without a key keeps the first productId for as long as this composable
    // stays in composition. A later change on the view model therefore does not reach the scene
    // navigation, ShowProduct5 or SubWatermark.
    val productIds = remember { purchaseActivityVM.productId }
    val sceneNavVM: SceneNavViewModel = viewModel()
    // Called in the composable body rather than in an effect, so navigateToScene runs again on
    // every recomposition of PurchaseStyle2, each time with the same remembered scene string.
    sceneNavVM.navigateToScene(productIds)

    // Passed to ShowProduct5 as its sourceFlag; only the value "2" lets that panel query the
    // avatar photo.
    val subscriptionId = remember { purchaseActivityVM.subscriptionId }

    // Null when detailsState currently holds no value. The key lookup happens once and is
    // remembered, so later emissions of detailsState are not seen here.
    val photoModelId = remember {
        purchaseActivityVM.detailsState.value?.getString("purchase_photo_model_id_key") }
    // Also runs on each recomposition; the loaded list arrives through materialListSource, which
    // the pager observes below.
    materialVM.loadStyle04Data(photoModelId)


    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.Black )
    ) {
        // Full-width box with a fixed 375:680 ratio, so the photo area's height scales with the
        // screen width; ShowProduct5's panel is laid over the outer Box after it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(375f/680f)
        ) {
            // Starts as an empty list until the LiveData emits, which gives the pager zero pages
            // and makes the auto-advance loop skip its step.
            val photoList = materialVM.materialListSource.observeAsState(emptyList())
            // The page count is a lambda that reads the observed state, so the pager picks up a
            // new photo count without recreating its state.
            val pagerState = rememberPagerState(pageCount = { photoList.value.size } )
            // Advance to the next photo every three seconds, wrapping around at the end
            LaunchedEffect(Unit) {
                // Endless loop owned by the LaunchedEffect; because its key is Unit, it is
                // cancelled only when the effect leaves the composition.
                while (true) {
                    delay(3000)
                    // Guards the modulo below: with an empty list the size is 0 and the division
                    // would throw ArithmeticException.
                    if (photoList.value.isNotEmpty()) {
                        // Wraps from the last page back to the first. With 4 photos the pages go
                        // 0, 1, 2, 3, 0, because from page 3 the value is (3 + 1) % 4 = 0.
                        val nextPage = (pagerState.currentPage + 1) % photoList.value.size
                        // The scroll runs in its own coroutine, so the next three-second delay
                        // starts at once instead of after the animation; animateScrollToPage
                        // suspends until the scroll finishes.
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(nextPage)
                        }
                    }
                }
            }
            // Each page receives the whole State rather than one element, so PurchaseStyle2Page
            // reads the current list when it composes and can check the index against it.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize()
            ) { page ->
                PurchaseStyle2Page(photoList, page)
            }

            // Bottom image drawn after the pager, so it covers the lower edge of the photos inside
            // the 375:680 box.
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                painter = painterResource(R.drawable.fg_sub_video_bottom),
                contentDescription = null,
                contentScale = ContentScale.Crop)
        }
        // Argument order matters here: productIds goes in as ShowProduct5's sourceType and
        // subscriptionId as its sourceFlag.
        ShowProduct5(purchaseActivityVM,productIds, subscriptionId)
    }
    // Emitted after the Box as a sibling at this composable's top level, so its placement depends
    // on the parent layout. It routes its back icon and the system back key by productIds.
    SubWatermark(currentContext, productIds, closeClick)


}

/**
 * Purchase screen built around ShowProduct3. In scene "8" it first plays a full-screen PAG gift
 * animation and switches to the normal screen when that animation ends. The normal screen shows a
 * looping video, the three-offer panel, a close icon and back handling. For scene "7" it also adds
 * a timed jump to another purchase screen.
 */
@Composable
fun PurchaseStyle4_5(
    purchaseActivityVM: PurchaseActivityVM,
    onBack: () -> Unit = {},
) {
    val context = LocalContext.current
    // Named productId but holds the view model's subscriptionId. It reaches ShowProduct3 as
    // styleName, where "4" and "5" choose the offer set and the countdown.
    val productId = remember { purchaseActivityVM.subscriptionId }
    // The view model's productId, used here as the scene name for navigation, the gift animation,
    // the close and back routing and the timed jump.
    val sceneName = remember { purchaseActivityVM.productId }
    val sceneNavViewModel: SceneNavViewModel = viewModel<SceneNavViewModel>()
    sceneNavViewModel.navigateToScene(sceneName)
    // Shared with ShowProduct3: purchaseSelectedOffer sets it to false just before billing starts,
    // which stops the ten-second jump below. A purchase status of -1 sets it back to true.
    val autoJumpScene8Flag = remember { mutableStateOf(true) }
    // Starts true only in scene "8". onAnimationEnd is the only place that sets it to false, after
    // which recomposition takes the else branch.
    val showGiftDiscountAnim = remember { mutableStateOf(sceneName == "8") }

    if (showGiftDiscountAnim.value) {
        // Both placeholder slots, 0 and 1, get the same discount text, read once from resources;
        // the list goes to PagImage as placeHolder.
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
            // Plays the gift animation from the assets path on channel 1. Only the end callback
            // changes state, so a cancelled animation leaves this branch on screen.
            PagComposeUi.PagImage(
                modifier = Modifier.fillMaxSize(),
                filePath = "pag/subs_gift_discount.pag",
                channel = 1,
                listener = object : PAGImageView.PAGImageViewListener {
                    override fun onAnimationStart(view: PAGImageView) {}

                    override fun onAnimationEnd(view: PAGImageView) {
                        // Setting the state to false recomposes PurchaseStyle4_5 into the else
                        // branch. Only then are the video, the offers, the timed effect and the
                        // back handler composed.
                        showGiftDiscountAnim.value = false
                    }

                    override fun onAnimationCancel(view: PAGImageView) {}

                    override fun onAnimationRepeat(view: PAGImageView) {}

                    override fun onAnimationUpdate(view: PAGImageView) {}
                },
                placeHolder = images
            )
        }
        // Composed only while the gift branch is active, so it leaves the composition together
        // with the animation.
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
                // Loops the bundled video in a 3:4 box at the top; ShowProduct3 draws its
                // bottom-aligned panel over the rest of the screen.
                VideoPlayerView(
                    modifier = Modifier.fillMaxSize(),
                    video = "asset:///video/sub_style4_5.mp4",
                )

                // Bottom image over the lower edge of the video, cropped to the full width.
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
            ShowProduct3(purchaseActivityVM, productId, autoJumpScene8Flag)
        }

        //关闭按钮
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .systemBarsPadding()
        ) {
            // Close icon in the top-start corner. offset(20.dp) moves it 20 dp in x and leaves y
            // at 0, and systemBarsPadding on the parent keeps it below the status bar.
            Image(
                painter = painterResource(R.drawable.ic_sub_close),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .offset(20.dp)
                    .size(30.dp)
                    .clip(CircleShape)
                    .clickable {
                        // Scenes "7" and "8" go to the long tutorial and finish this activity; any
                        // other scene calls onBack.
                        onCloseSceneClick(sceneName, context, onBack)
                    }
            )
        }

        // Reading intValue in the composable subscribes this scope to the status. A change
        // recomposes it and restarts the LaunchedEffect keyed on the value.
        val detailsState = purchaseActivityVM.purchaseStatus.intValue

        // Scene 7: jump automatically after 10 s unless the flag was cleared meanwhile
        LaunchedEffect(detailsState) {
            // Only scene "7" has the timed jump; every other scene leaves the effect at once.
            if (sceneName != "7") return@LaunchedEffect
            // Status -1 sets the flag back to true and then waits for the next status change
            // instead of starting a timer.
            if (purchaseActivityVM.purchaseStatus.intValue == -1) {
                autoJumpScene8Flag.value = true
                return@LaunchedEffect
            }
            // Only status 0 starts the timer; any other value returns without touching the flag.
            if (purchaseActivityVM.purchaseStatus.intValue != 0) return@LaunchedEffect
            // If the status changes during these ten seconds, the new key cancels this run of the
            // effect, so no jump comes from it.
            delay(10000)
            // Jumps only if no offer purchase cleared the flag in the meantime. The cast requires
            // the hosting context to be a PurchaseActivity; otherwise it throws
            // ClassCastException.
            if (autoJumpScene8Flag.value) (context as PurchaseActivity).openTutorialPurchase()
        }

        // Intercepts the system back key only in the normal-screen branch; while the gift
        // animation plays, this composable installs no BackHandler.
        BackHandler(enabled = true) {
            onBackSceneClick(sceneName, context, onBack)
        }
    }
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

/**
 * System back routing used by PurchaseStyle4_5. Scenes "8" and "10" call onBack. Scene "21" with
 * scene21Enabled false returns early after openTutorialPurchase. Any other scene, such as "7",
 * also asks PurchaseActivity for openTutorialPurchase.
 */
private fun onBackSceneClick(
    productId: String,
    context: Context,
    onBack: () -> Unit,
) {
    // The casts in this function require the context to be a PurchaseActivity; any other context
    // throws ClassCastException.
    if (productId == "21" && !AndroidUtils.scene21Enabled) {
        (context as PurchaseActivity).openTutorialPurchase()
        return
    }
    // Only these two scenes hand control back to the caller's onBack.
    if (productId == "8" || productId == "10") {
        onBack()
        return
    }
    (context as PurchaseActivity).openTutorialPurchase()
}

// This file holds part of the purchase screen code: the sub watermark composable
// with its back-button and back-handler behaviour, and the helpers that close or
// navigate away from the purchase scene.

@Composable
fun SubWatermark(
    context: Context,
    sceneName: String,
    onBack: () -> Unit = {},
) {
    // The top box fills the width below the system bars. The text column starts at the top start,
    // while the back icon is aligned to the top end of the same box.
    Box(
        modifier = Modifier
            .systemBarsPadding()
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The 110 dp end padding keeps the title and feature lines clear of the 30 dp back icon,
        // which sits 24 dp in from the right edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 28.dp, end = 110.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // App name as a 30 sp headline in the white_alpha_80 colour. The three rows below
            // repeat one pattern: a 12 dp star icon followed by an 11 sp feature string.
            Text(
                text = stringResource(R.string.app_name),
                color = colorResource(R.color.white_alpha_80),
                fontSize = 30.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = AppFonts.boldFontFamily,
            )
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(5.dp),
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_star_1),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                )
                Text(
                    text = stringResource(R.string.subscription_unlock_premium),
                    color = colorResource(R.color.white_alpha_80),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = AppFonts.boldFontFamily,
                )
            }
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(5.dp),
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_star_1),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                )
                Text(
                    text = stringResource(R.string.subscription_open_face_guide),
                    color = colorResource(R.color.white_alpha_80),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = AppFonts.boldFontFamily,
                )
            }
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(5.dp),
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_star_1),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                )
                Text(
                    text = stringResource(R.string.subscription_no_ads_unlimited),
                    color = colorResource(R.color.white_alpha_80),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = AppFonts.boldFontFamily,
                )
            }
        }
        // Back icon at the top end; a tap goes through onBackPressedForScene with the scene name
        // given to this composable.
        Image(
            painter = painterResource(R.drawable.icon_back_no_bj),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(x = (-24).dp)
                .size(30.dp)
                .clip(CircleShape)
                .clickable { onBackPressedForScene(sceneName, context, onBack) },
        )

        // 系统手势/按钮：返回
        BackHandler(enabled = true) {
            // The system back key uses onBackHandlerForScene, whose branches match the icon's
            // handler, so both routes end in the same place for every scene.
            onBackHandlerForScene(sceneName, context, onBack)
        }
    }
}

/**
 * 关闭按钮：场景 7 / 8 关掉页面 → 跳 LongTutorialActivity。
 * 其它场景调用 onClose。
 */
private fun onCloseSceneClick(
    sceneName: String,
    context: Context,
    onClose: () -> Unit,
) {
    // Scenes "7" and "8" share one branch through the trailing-comma case list. Matching is exact
    // string equality, so "07" or " 7" falls through to onClose.
    when (sceneName) {
        "7",
        "8",
        -> {
            // The preference is cleared to false under this key before the activity switch.
            SpUtil.instance.putBoolean2("KEY_LONG_TUTORIAL_SUB_7", false)
            // Starting the tutorial and finishing both need an Activity context; a non-Activity
            // context throws ClassCastException here.
            val activity = context as Activity
            LongTutorialActivity.startTutorial(activity)
            // Finishing after the start removes this purchase activity from the back stack, so
            // back from the tutorial does not return to it.
            activity.finish()
        }
        else -> onClose()
    }
}

/**
 * Same branches as onCloseSceneClick: scenes "7" and "8" clear the preference, open the long
 * tutorial and finish the activity, and any other scene calls onBack.
 */
private fun onBackSceneClickToTutorial(
    sceneName: String,
    context: Context,
    onBack: () -> Unit,
) {
    when (sceneName) {
        "7",
        "8",
        -> {
            SpUtil.instance.putBoolean2("KEY_LONG_TUTORIAL_SUB_7", false)
            val activity = context as Activity
            LongTutorialActivity.startTutorial(activity)
            activity.finish()
        }
        else -> onBack()
    }
}

/**
 * Back-icon routing for SubWatermark. Scene "7" clears the preference and asks PurchaseActivity
 * for openDefaultPurchase without finishing here. Scene "8" clears it, starts the long tutorial
 * and finishes the activity. Any other scene calls onBack.
 */
private fun onBackPressedForScene(
    sceneName: String,
    context: Context,
    onBack: () -> Unit,
) {
    when (sceneName) {
        "7" -> {
            SpUtil.instance.putBoolean2("KEY_LONG_TUTORIAL_SUB_7", false)
            (context as PurchaseActivity).openDefaultPurchase()
        }
        "8" -> {
            SpUtil.instance.putBoolean2("KEY_LONG_TUTORIAL_SUB_7", false)
            val activity = context as Activity
            LongTutorialActivity.startTutorial(activity)
            activity.finish()
        }
        else -> onBack()
    }
}

/**
 * System-back counterpart of onBackPressedForScene with identical branches. A change to one needs
 * the same change in the other to keep the icon and the back key consistent.
 */
private fun onBackHandlerForScene(
    sceneName: String,
    context: Context,
    onBack: () -> Unit,
) {
    when (sceneName) {
        "7" -> {
            SpUtil.instance.putBoolean2("KEY_LONG_TUTORIAL_SUB_7", false)
            (context as PurchaseActivity).openDefaultPurchase()
        }
        "8" -> {
            SpUtil.instance.putBoolean2("KEY_LONG_TUTORIAL_SUB_7", false)
            val activity = context as Activity
            LongTutorialActivity.startTutorial(activity)
            activity.finish()
        }
        else -> onBack()
    }
}

/**
 * Video purchase screen: a full-width looping video at the top with a bottom image, ShowProduct5
 * over the black background, and SubWatermark as a trailing sibling for the title and back
 * routing.
 */
@Composable
fun PurchaseStyle6(vm: PurchaseActivityVM, finish: () -> Unit = {}) {
    val context = LocalContext.current
    val subId = remember { vm.subscriptionId }
    val productId = remember { vm.productId }
    // Notify the scene navigation view model about the product being shown
    viewModel<SceneNavViewModel>().navigateToScene(productId)
    // The outer Box is full screen and black, with children at the top start. The video box
    // therefore sits at the top, and ShowProduct5 fills the rest with its bottom-aligned column.
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black), contentAlignment = Alignment.TopStart,
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .aspectRatio(0.5514706f), contentAlignment = Alignment.TopStart,
        ) {
            // Arguments are positional here: the modifier first, then the asset path of the
            // looping video.
            VideoPlayerView(
                Modifier
                    .fillMaxSize()
                    , "asset:///video/sub_style06.mp4")
            Image(
                painter = painterResource(R.drawable.fg_sub_video_bottom),
                contentScale = ContentScale.Crop,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
            )
        }
        // As in PurchaseStyle2, productId is passed as sourceType and subId as sourceFlag.
        ShowProduct5(vm, productId, subId)
    }
    // The finish callback becomes SubWatermark's onBack, which is used for every scene except "7"
    // and "8".
    SubWatermark(context, productId, finish)
}

/**
 * Reads state.value through isStateTrue; when called inside a composable, the read subscribes that
 * scope to the state.
 */
fun isPriceVisible(state: State<Boolean>): Boolean = isStateTrue(state)

/**
 * Same read as isPriceVisible, returning the state's current value.
 */
fun isPurchaseEnabled(state: State<Boolean>): Boolean = isStateTrue(state)

/**
 * Single-offer trial screen over a PAG background. ConstraintLayout centres a white card holding a
 * close icon, the trial title, an optional monthly price line, artwork and a continue button bound
 * to the monthly20 trial product. A gift image is pinned above the card. Both the close icon and
 * system back open the long tutorial and finish the activity.
 */
@Composable
fun PurchaseStyle9(purchaseActivityVM: PurchaseActivityVM, onBack: () -> Unit = {}){
    val context = LocalContext.current
    val subscriptionId = remember { purchaseActivityVM.subscriptionId }
    val productId = remember { purchaseActivityVM.productId }

    val sceneNavViewModel: SceneNavViewModel = viewModel()
    sceneNavViewModel.navigateToScene(productId)

    val subProducts = purchaseActivityVM.subProducts
    // Keyed on the list size: the lookup reruns when products are added or removed, but not when
    // the list changes while its size stays the same.
    val productDetails = remember(subProducts.size) {
        // Null until the trial monthly product is among subProducts. Until then the price line
        // stays hidden and the continue button does nothing.
        subProducts.find { it.productId == "prookie.trial.monthly20" }
    }
    // Monthly price text of the trial product; null hides the price line
    val subPrice = remember(productDetails) {
        // Takes the first entry from filterPaidPricingPhases and treats a null result as empty. A
        // missing product, an empty list or a null price leaves subPrice null. The value is
        // recomputed only when productDetails changes.
        productDetails?.let { details ->
            (BillingManager.instance.filterPaidPricingPhases(details) ?: emptyList())
                .firstOrNull()?.formattedPrice
                ?.let { price ->
                    val formatString = context.getString(R.string.subscription_price_monthly)
                    // String.format uses the default locale. If the template cannot be formatted,
                    // the exception is printed and every literal "%s" is replaced with the price.
                    // For example, a template "%s / month" with "$19.99" gives "$19.99 / month".
                    try { String.format(formatString, price) } catch (e: Exception) { e.printStackTrace(); formatString.replace("%s", price) }
                }
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize().background(colorResource(R.color.black)),
        contentAlignment = Alignment.TopStart
    ) {
        // Full-screen animated background; the ConstraintLayout below is centred over it.
        PagPlayer(
            modifier = Modifier.fillMaxSize(),
            path = "assets://pag/wang_z_the_big_wheel_bg.pag"
        )

        ConstraintLayout(modifier = Modifier.align(Alignment.Center)) {
            // purchaseLayout anchors the card and topLayout the gift image, which is constrained
            // relative to the card.
            val (topLayout, purchaseLayout) = createRefs()

            // The card's constrainAs block sets no constraints, so the card takes the layout's
            // default position and the gift image is placed from it.
            Column(modifier = Modifier
                .width(319.dp)
                .background(Color.White, RoundedCornerShape(24.dp))
                .constrainAs(purchaseLayout){

                }, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {

                // Close icon without ripple. It starts the long tutorial and finishes the
                // Activity, the same path as system back at the end of this function.
                Image(
                    painter = painterResource(R.drawable.icon_black_grey),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(start = 10.dp, top = 10.dp)
                        .size(32.dp)
                        .noRippleClickable {
                            (context as Activity).apply {
                                LongTutorialActivity.startTutorial(this)
                                finish()
                            }
                        }
                )

                Spacer(modifier = Modifier.height(50.dp))
                Text(
                    text = stringResource(R.string.sub_free_trial),
                    style = TextStyle(
                        brush = redOrangeBrush,
                        fontSize = 24.sp,
                        fontFamily = AppFonts.boldFontFamily,
                        textAlign = TextAlign.Center
                    )
                )
                Spacer(Modifier.height(10.dp))
                // The price line is composed only when subPrice is non-null, so the card is one
                // text line shorter while the price is missing.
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
                    // A 288x100 dp shadow image lies behind the 288x64 dp button, which is centred
                    // on it.
                    Image(
                        painter = painterResource(R.drawable.icon_sub_button_projection),
                        contentDescription = null,
                        modifier = Modifier.size(288.dp, 100.dp)
                    )
                    Box(
                        modifier = Modifier
                            .size(288.dp, 64.dp)
                            .align(Alignment.Center)
                            .noRippleClickable {
                                // Passes the possibly null product; purchaseProduct does nothing
                                // when it is null.
                                purchaseProduct(
                                    prodInfo = productDetails,
                                    vm = purchaseActivityVM,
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
                        // Centred horizontally on the card, with its bottom edge on the card's top
                        // edge, so the 200 dp image sits directly above the card.
                        centerHorizontallyTo(purchaseLayout)
                        bottom.linkTo(purchaseLayout.top)
                    }
            )
        }
    }
    // System back also leaves to the long tutorial and finishes the activity; unlike the scene
    // "7"/"8" helpers, this path writes no preference.
    BackHandler(enabled = true) {
        (context as Activity).apply {
            LongTutorialActivity.startTutorial(this)
            finish()
        }
    }
}

/**
 * Trial offer panel for the weekly7 trial product, stacked at the bottom of the screen. It holds
 * an optional round avatar, a headline, a two-row trial summary with the weekly price, notes, a
 * continue button, legal links and the renewal notice. PurchaseStyle1 passes its productId as
 * pageType and its subscriptionId as sourceType.
 */
@Composable
fun showSubscriptionProduct(vm: PurchaseActivityVM, pageType: String, sourceType: String?) {
    val context = LocalContext.current

    // Looks up the product by exact id and reruns only when the product count changes. A null
    // result leaves the weekly price blank and makes the continue tap do nothing.
    val prodInfo = remember(vm.subProducts.size) {
        vm.subProducts.firstOrNull { it.productId == "prookie.trial.weekly7" }
    }

    // Null for a missing product, an empty phase list or a missing price. Otherwise it is the
    // weekly template filled with the first phase's formatted price.
    val name = remember(prodInfo) {
        if (prodInfo == null) {
            return@remember null
        }
        // Each elvis return leaves the remember block with null as soon as a link in the chain is
        // missing.
        val price = (BillingManager.filterPaidPricingPhases(prodInfo) ?: emptyList())
            .firstOrNull()
            ?.formattedPrice
            ?: return@remember null

        val template = context.getString(R.string.subscription_price_per_week)
        try {
            String.format(template, price)
        } catch (e: Exception) {
            e.printStackTrace()
            // Fallback when the template rejects the argument: every literal "%s" becomes the
            // price.
            template.replace("%s", price)
        }
    }
    // Avatar file, null until the material view model reports a style source; remember keeps it
    // across recompositions.
    val image = remember { mutableStateOf<File?>(null) }

    // The avatar is looked up only when sourceType is "2" and pageType is neither "2" nor "3". The
    // condition is checked on every recomposition, and once it is false the effect below leaves
    // the composition.
    if (sourceType == "2" && pageType != "2" && pageType != "3") {
        // Explicit owner lookup scopes the material view model to the current ViewModelStoreOwner;
        // error throws IllegalStateException when none is provided.
        val ownerState =
            LocalViewModelStoreOwner.current
                ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val sourceMaterialVM = viewModel<SubSourceMaterialVM>(viewModelStoreOwner = ownerState)
        // Runs on every recomposition while this branch is active; results surface through
        // hasStyleSource and photoWrapSource.
        sourceMaterialVM.queryAllPhoto()
        val result by sourceMaterialVM.hasStyleSource.observeAsState(false)
        // Restarts whenever hasStyleSource changes. Only a true value copies photoOrigin into the
        // avatar state, and a null photo sets that state to null.
        LaunchedEffect(result) {
            if (result) {
                val photo = sourceMaterialVM.photoWrapSource.value
                image.value = photo?.photoOrigin
            }
        }
    }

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
            // Header area with a 2.5:1 aspect ratio; the avatar is pinned to its top centre and
            // the headline to its bottom.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(2.5f),
                contentAlignment = Alignment.TopStart
            ) {
                // Coil loads the File model into an 80 dp circle with a 1 dp white ring; without a
                // file nothing is composed here.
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
            // A 72 dp box split into two rows of weight 1. The gradient border wraps both rows,
            // while only the top row gets a tinted background clipped to the upper corners.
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
                    // The weekly price appears only once name is non-null; until then the row
                    // shows just the after-trial label.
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
                        // Starts billing for the weekly7 trial product once it has been loaded;
                        // before that the tap does nothing.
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
                            // Legal links: terms and privacy go through AndroidUtils.openUrl, and
                            // the resume link opens subscription management through
                            // BillingManager.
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
                            restorePurchases(context)
                        },
                    color = Color.White,
                    fontSize = 10.sp
                )
            }

            Spacer(modifier = Modifier.height(4.dp))
            // Renewal notice at the bottom, the same composable the other product panels end with.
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
 * Returns without effect when the product details are null. Otherwise the context must be an
 * Activity for launchBillingFlow, or the cast throws ClassCastException.
 */
private fun purchaseProduct(prodInfo: ProductDetails?, vm: PurchaseActivityVM, context: Context) {
    prodInfo?.let {
        vm.launchBillingFlow(context as Activity, it)
    }
}

/**
 * Opens the service terms page; used by showSubscriptionProduct and ShowProduct5.
 */
private fun openServiceTerms(context: Context) {
    val url = "https://resource.example/app/service.html"
    AndroidUtils.openUrl(context, url)
}

/**
 * Opens the privacy policy page; used by showSubscriptionProduct and ShowProduct5.
 */
private fun openPrivacyPolicy(context: Context) {
    val url = "https://resource.example/app/privacy.html"
    AndroidUtils.openUrl(context, url)
}

/**
 * Handles the resume link by delegating to BillingManager.openSubscriptionManagement with the
 * given context.
 */
private fun restorePurchases(context: Context) {
    BillingManager.openSubscriptionManagement(context)
}

/**
 * Three-card offer panel used by PurchaseStyle4_5. It keeps the loaded products whose ids are in a
 * set chosen by styleName, orders them by priceOrder, and builds one Product per offer with
 * per-day or full-price text and a label per position. The middle card starts chosen. Style "5"
 * adds a three-minute countdown. Continue hands the chosen offer to purchaseSelectedOffer, which
 * also clears autoJumpScene8Flag.
 */
@Composable
fun ShowProduct3(purchaseActivityVM: PurchaseActivityVM, styleName: String, autoJumpScene8Flag: MutableState<Boolean>) {
    val context = LocalContext.current

    // Display order follows the position in this list. Ids outside it would sort last through
    // Int.MAX_VALUE, though the filter below keeps only ids that appear here.
    val priceOrder = remember {
        listOf(
            "prookie.notrial.weekly7",
            "prookie.trial.monthly20",
            "prookie.notrial.monthly15",
            "prookie.notrial.yearly40"
        )
    }
    // Two decimals, using the default locale's symbols and DecimalFormat's half-even rounding;
    // remembered so the formatter is created once.
    val decimalFormat = remember { DecimalFormat("0.00") }

    // Rebuilt only when the number of loaded products changes. styleName is read inside but is not
    // a key, so a different styleName in the same composition keeps the old list.
    var list1 = remember(purchaseActivityVM.subProducts.size) {
        // Style "4" puts the trial monthly20 product in the set; every other style uses the
        // no-trial monthly15 product instead.
        val filteredIds = if (styleName == "4") {
            setOf("prookie.notrial.weekly7", "prookie.trial.monthly20", "prookie.notrial.yearly40")
        } else {
            setOf("prookie.notrial.weekly7", "prookie.notrial.monthly15", "prookie.notrial.yearly40")
        }

        // Example for style "4": weekly7 has order index 0, monthly20 index 1 and yearly40 index
        // 3, so the cards read weekly, trial monthly, yearly, and list position 1 starts chosen. A
        // missing product shortens the list and moves the later cards left.
        purchaseActivityVM.subProducts
            .filter { it.productId in filteredIds }
            .sortedBy { priceOrder.indexOf(it.productId).takeIf { id -> id != -1 } ?: Int.MAX_VALUE }
            .mapIndexed { index, sku ->
                val period = when {
                    // The billing period comes from the id text: "week" gives 0, otherwise "month"
                    // gives 1, and anything else gives 2. The week test comes first.
                    sku.productId.contains("week") -> 0
                    sku.productId.contains("month") -> 1
                    else -> 2
                }
                // First phase from filterPaidPricingPhases. When it is null, all three price
                // strings stay empty and the card shows only its position label.
                val actualPlan = BillingManager.filterPaidPricingPhases(sku)?.firstOrNull()

                var period1 = ""
                var period2 = ""
                var period3 = ""
                if (actualPlan != null) {
                    when (period) {
                        0 -> {
                            // Converts micros to units: 6_990_000 micros becomes 6.99.
                            val actualPriceValue: Float = actualPlan.priceAmountMicros / 1_000_000f
                            // Per-day price over seven days: 6.99 / 7 = 0.9986, formatted "1.00"
                            // and prefixed by the currency code with no space, e.g. "USD1.00".
                            period1 = "" + actualPlan.priceCurrencyCode + decimalFormat.format(actualPriceValue / 7)
                            period2 = AndroidUtils.getFormattedString(R.string.subscription_price_weekly, actualPlan.formattedPrice)
                            period3 = AndroidUtils.getStringRes(R.string.subscription_daily)
                        }

                        1 -> {
                            val actualPriceValue: Float = actualPlan.priceAmountMicros / 1_000_000f
                            // Per-day price over 30 days: 19.99 / 30 = 0.6663, shown as the
                            // currency code followed by "0.67".
                            period1 = "" + actualPlan.priceCurrencyCode + decimalFormat.format(actualPriceValue / 30)
                            period2 = AndroidUtils.getFormattedString(R.string.subscription_price_monthly, actualPlan.formattedPrice)
                            period3 = AndroidUtils.getStringRes(R.string.subscription_daily)
                        }

                        else -> {
                            // Yearly and other cards show the store's formatted price as it is,
                            // without a per-day split.
                            period1 = actualPlan.formattedPrice
                            period2 = AndroidUtils.getFormattedString(R.string.subscription_price_yearly, actualPlan.formattedPrice)
                            period3 = AndroidUtils.getStringRes(R.string.subscription_yearly)
                        }
                    }
                }
                // The label depends on the card's position, not its product: index 0, index 1, and
                // every later index each get their own string.
                val period4 = when (index) {
                    0 -> AndroidUtils.getStringRes(R.string.subscription_selected_7_4)
                    1 -> AndroidUtils.getStringRes(R.string.subscription_selected_91_4)
                    else -> AndroidUtils.getStringRes(R.string.subscription_selected_1_2)
                }
                // The arguments are the id, the per-day or full price, the period label, the
                // position label and the full-price line. Only list position 1 starts with choose
                // set to true.
                Product(sku.productId, period1, period3, period4, period2).also {
                    it.choose.value = index == 1
                }
            }
            .toMutableStateList()
    }

    // Full-screen box below the system bars; the panel column is aligned to its bottom and rounded
    // at the top.
    Box(
        Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                .background(Color.Black), horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(12.dp))

            Text(
                text = stringResource(R.string.subscription_get_face_guide),
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp)
                    .wrapContentSize(Alignment.Center),
                color = colorResource(R.color.white),
                fontSize = 18.sp,
                fontFamily = AppFonts.boldFontFamily,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Style "5" only: a countdown row of four two-digit fields. Its state is remembered
            // inside this branch, so the count restarts whenever the branch enters composition.
            if (styleName == "5") {
                //倒计时
                val remainingTime = remember { mutableLongStateOf(180000L) }
                // Ticks every 30 ms from 180000 ms (three minutes) down to 0. The last step is
                // clamped so the value never goes negative, and the loop ends at 0.
                LaunchedEffect(Unit) {
                    while (remainingTime.longValue > 0) {
                        delay(30L)
                        if (remainingTime.longValue >= 30) {
                            remainingTime.longValue -= 30
                        } else {
                            remainingTime.longValue = 0
                        }
                    }
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The first field is the fixed text "00"; the minutes field never exceeds 03
                    // from a three-minute start.
                    Text(
                        text = "00",
                        Modifier
                            .width(48.dp)
                            .height(42.dp)
                            .clip(RoundedCornerShape(14.dp))
                            .background(colorResource(R.color.white_alpha_10))
                            .wrapContentSize(Alignment.Center),
                        color = colorResource(R.color.col_bc57ab),
                        fontSize = 24.sp,
                        fontFamily = AppFonts.boldFontFamily
                    )
                    Text(
                        text = ":",
                        color = colorResource(R.color.white_alpha_50),
                        fontSize = 20.sp,
                        fontFamily = AppFonts.boldFontFamily,
                    )
                    // Minutes: 125430 ms / 60000 = 2, shown as "02".
                    Text(
                        text = String.format("%02d", (remainingTime.longValue / (1000 * 60)) % 60),
                        Modifier
                            .width(48.dp)
                            .height(42.dp)
                            .clip(RoundedCornerShape(14.dp))
                            .background(colorResource(R.color.white_alpha_10))
                            .wrapContentSize(Alignment.Center),
                        color = colorResource(R.color.col_bc57ab),
                        fontSize = 24.sp,
                        fontFamily = AppFonts.boldFontFamily
                    )
                    Text(
                        text = ":",
                        color = colorResource(R.color.white_alpha_50),
                        fontSize = 20.sp,
                        fontWeight = ExtraBold,
                        fontFamily = AppFonts.boldFontFamily,
                    )
                    // Seconds: 125430 / 1000 = 125, and 125 % 60 = 5, shown as "05".
                    Text(
                        text = String.format("%02d", (remainingTime.longValue / 1000) % 60),
                        Modifier
                            .width(48.dp)
                            .height(42.dp)
                            .clip(RoundedCornerShape(14.dp))
                            .background(colorResource(R.color.white_alpha_10))
                            .wrapContentSize(Alignment.Center),
                        color = colorResource(R.color.col_bc57ab),
                        fontSize = 24.sp,
                        fontWeight = ExtraBold,
                        fontFamily = AppFonts.boldFontFamily,
                    )
                    Text(
                        text = ":",
                        color = colorResource(R.color.white_alpha_50),
                        fontSize = 20.sp,
                        fontWeight = ExtraBold,
                        fontFamily = AppFonts.boldFontFamily,
                    )
                    // Hundredths: 125430 % 1000 = 430, and 430 / 10 = 43, so 125430 ms reads
                    // 00:02:05:43.
                    Text(
                        text = String.format("%02d", remainingTime.longValue % 1000 / 10),
                        Modifier
                            .width(48.dp)
                            .height(42.dp)
                            .clip(RoundedCornerShape(14.dp))
                            .background(colorResource(R.color.white_alpha_10))
                            .wrapContentSize(Alignment.Center),
                        color = colorResource(R.color.col_bc57ab),
                        fontSize = 24.sp,
                        fontWeight = ExtraBold,
                        fontFamily = AppFonts.boldFontFamily,
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                // One equal-weight card per offer, separated by 4 dp inside the row's 10 dp side
                // padding.
                list1.forEachIndexed { index, product ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(162.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The middle card fills the 162 dp box, while the others take the bottom
                        // 130 dp. The 32 dp difference holds the middle card's header band.
                        var product_modifier = if (index == 1) {
                            Modifier.fillMaxSize()
                        } else {
                            Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                                .height(130.dp)
                        }
                            .clip(RoundedCornerShape(16.dp))
                            .background(colorResource(R.color.white_alpha_10))
                            .clickable {
                                // Every branch calls selectExclusiveItem with the tapped product,
                                // so any tap makes that card the only chosen one, whatever the
                                // style or index.
                                if (styleName == "4") {
                                    if (index == 1) {
                                        selectExclusiveItem(list1, product)
                                    } else {
                                        selectExclusiveItem(list1, product)
                                    }
                                } else {
                                    if (index == 1) {
                                        selectExclusiveItem(list1, product)
                                    } else {
                                        selectExclusiveItem(list1, product)
                                    }
                                }
                            }

                        // Chosen cards get a gradient border. It is appended after the clip,
                        // background and clickable, and drawn on the 16 dp rounded shape.
                        if (product.choose.value) {
                            product_modifier = product_modifier.border(
                                1.dp,
                                Brush.linearGradient(
                                    listOf(
                                        Color(0xFF8D3CFF),
                                        Color(0xFFFF54CE),
                                        Color(0xFFFDCDB1)
                                    )
                                ), RoundedCornerShape(16.dp)
                            )
                        }

                        Column(
                            modifier = product_modifier,
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Top
                        ) {
                            // Header band only on the middle card: style "4" shows the
                            // trial-period text, and any other style shows the style-5 text.
                            if (index == 1) {
                                Text(
                                    text = stringResource(
                                        when (styleName) {
                                            "4" -> R.string.subscription_trial_period
                                            else -> R.string.sub_style5_text
                                        }
                                    ),
                                    Modifier
                                        .fillMaxWidth()
                                        .height(32.dp)
                                        .clip(
                                            RoundedCornerShape(
                                                topStart = 16.dp,
                                                topEnd = 16.dp
                                            )
                                        )
                                        .background(
                                            Brush.linearGradient(
                                                listOf(
                                                    Color(0xFF8D3CFF),
                                                    Color(0xFFFF54CE),
                                                    Color(0xFFFDCDB1)
                                                )
                                            )
                                        )
                                        .padding(horizontal = 8.dp)
                                        .wrapContentSize(Alignment.Center),
                                    color = Color.White,
                                    fontSize = 12.sp,
                                    fontWeight = ExtraBold,
                                    fontFamily = AppFonts.boldFontFamily,
                                    textAlign = TextAlign.Center,
                                )
                            }

                            // Flexible spacers with weights 1 and 0.8 spread the price, period,
                            // position label and full-price lines over the card's remaining
                            // height.
                            Spacer(modifier = Modifier.weight(1f))

                            Text(
                                text = product.formatPrice1,
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 8.dp)
                                    .wrapContentSize(Alignment.Center),
                                color = Color.White,
                                fontSize = 13.sp,
                                fontWeight = ExtraBold,
                                fontFamily = AppFonts.boldFontFamily,
                                textAlign = TextAlign.Center,
                            )

                            Spacer(modifier = Modifier.height(2.dp))

                            Text(
                                text = product.period,
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 8.dp)
                                    .wrapContentSize(Alignment.Center),
                                color = Color.White,
                                fontSize = 12.sp,
                                textAlign = TextAlign.Center,
                            )

                            Spacer(modifier = Modifier.weight(0.8f))

                            Text(
                                text = product.percent,
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 8.dp)
                                    .wrapContentSize(Alignment.Center),
                                color = colorResource(R.color.white_alpha_50),
                                fontSize = 10.sp,
                                textAlign = TextAlign.Center,
                            )

                            Spacer(modifier = Modifier.weight(0.8f))

                            Text(
                                text = product.formatPrice2,
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 8.dp)
                                    .wrapContentSize(Alignment.Center),
                                color = Color.White,
                                fontSize = 12.sp,
                                fontWeight = ExtraBold,
                                fontFamily = AppFonts.boldFontFamily,
                                textAlign = TextAlign.Center,
                            )

                            Spacer(modifier = Modifier.weight(0.8f))
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(10.dp))

            // The no-charge line requires style "4", exactly three cards and the middle card
            // chosen; the size check keeps list1[1] in range.
            Text(
                text = if (styleName == "4"
                    && list1.size == 3
                    && list1[1].choose.value
                ) {
                    stringResource(R.string.subscription_no_charge_now)
                } else {
                    stringResource(R.string.subscription_cancel_any_time)
                },
                color = Color.White,
                fontSize = 12.sp,
            )

            Spacer(modifier = Modifier.height(16.dp))

            // purchaseSelectedOffer acts only when there are exactly three cards, and it clears
            // autoJumpScene8Flag before starting billing for the chosen card.
            Text(
                text = stringResource(R.string.subscription_continue),
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 44.dp)
                    .height(64.dp)
                    .clip(RoundedCornerShape(32.dp))
                    .background(
                        Brush.linearGradient(
                            listOf(
                                Color(0xFF8D3CFF),
                                Color(0xFFFF54CE),
                                Color(0xFFFDCDB1)
                            )
                        )
                    )
                    .clickable(onClick = {
                        purchaseSelectedOffer(list1, purchaseActivityVM, autoJumpScene8Flag, context)
                    })
                    .wrapContentSize(Alignment.Center),
                color = colorResource(R.color.white),
                fontSize = 20.sp,
                fontWeight = ExtraBold,
                fontFamily = AppFonts.boldFontFamily,
                textAlign = TextAlign.Center,
            )

            Row(
                modifier = Modifier.padding(top = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Same legal-link row as the other panels, served by the variant-3 helpers.
                Text(
                    text = stringResource(R.string.user_agreement),
                    Modifier.clickable(onClick = { openServiceTerms3(context) }),
                    color = Color.White,
                    fontSize = 10.sp,
                )
                Spacer(modifier = Modifier.width(5.dp))
                Box(
                    Modifier
                        .width(1.dp)
                        .height(13.dp)
                        .background(Color.White)
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = stringResource(R.string.privacy_policy),
                    Modifier.clickable(onClick = { openPrivacyPolicy3(context) }),
                    color = Color.White,
                    fontSize = 10.sp,
                )
                Spacer(modifier = Modifier.width(5.dp))
                Box(
                    Modifier
                        .width(1.dp)
                        .height(13.dp)
                        .background(Color.White)
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = stringResource(R.string.subscription_resume),
                    Modifier.clickable(onClick = { restorePurchases3(context) }),
                    color = Color.White,
                    fontSize = 10.sp,
                )
            }

            Spacer(modifier = Modifier.height(4.dp))

            CancelRenewText(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 22.dp)
                    .wrapContentSize(Alignment.Center)
            )
        }
    }
}

/**
 * Content of the coin-reward dialog shown inside the dialog's AnimatedVisibility.
 */
@Composable
fun AnimatedVisibilityScope.WangZDialogContent(
    onGetCoins: () -> Unit,
    showClaimVip: Boolean,
    onClaimVip: () -> Unit,
    showState: MutableState<Boolean>
) {
    // Dark full-screen backdrop. The white card is centred with 32 dp side margins and decorated
    // by two PAG animations: a finger at its bottom end and a gold-to-VIP animation at the top of
    // the screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black_alpha_90))
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                        .clip(RoundedCornerShape(32.dp))
                        .background(Color.White),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Counts down from 300000 ms in one-second steps. The producer starts once
                    // each time this enters composition and stops at 0.
                    val remainingTime = produceState(initialValue = 300000L, Unit) {
                        while (value > 0L) {
                            delay(1000L)
                            value -= 1000L
                        }
                    }
                    Spacer(Modifier.height(135.dp))
                    // The timer row and its spacer disappear when the countdown reaches 0, so the
                    // card gets shorter at that point.
                    if (remainingTime.value > 0L) {
                        // The three parts come from DateUtil.splitDuration on the current
                        // remaining milliseconds; the row shows first, second and third in that
                        // order.
                        val timeParts = derivedStateOf { formatRemainingTime(remainingTime) }
                        Row(
                            modifier = Modifier.height(40.dp),
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = timeParts.value.first,
                                modifier = Modifier
                                    .width(64.dp)
                                    .fillMaxHeight()
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(colorResource(R.color.col_f0e7ed))
                                    .wrapContentHeight(),
                                fontSize = 26.sp,
                                fontFamily = AppFonts.instance.primaryFont(),
                                textAlign = TextAlign.Center,
                                style = TextStyle(brush = tricolorGradient)
                            )
                            Text(
                                text = ":",
                                color = colorResource(R.color.col_f0e7ed),
                                fontSize = 26.sp,
                                fontFamily = AppFonts.instance.secondaryFont()
                            )
                            Text(
                                text = timeParts.value.second,
                                modifier = Modifier
                                    .width(64.dp)
                                    .fillMaxHeight()
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(colorResource(R.color.col_f0e7ed))
                                    .wrapContentHeight(),
                                fontSize = 26.sp,
                                fontFamily = AppFonts.instance.primaryFont(),
                                textAlign = TextAlign.Center,
                                style = TextStyle(brush = tricolorGradient)
                            )
                            Text(
                                text = ":",
                                color = colorResource(R.color.col_f0e7ed),
                                fontSize = 26.sp,
                                fontFamily = AppFonts.instance.secondaryFont()
                            )
                            Text(
                                text = timeParts.value.third,
                                modifier = Modifier
                                    .width(64.dp)
                                    .fillMaxHeight()
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(colorResource(R.color.col_f0e7ed))
                                    .wrapContentHeight(),
                                fontSize = 26.sp,
                                fontFamily = AppFonts.instance.primaryFont(),
                                textAlign = TextAlign.Center,
                                style = TextStyle(brush = tricolorGradient)
                            )
                        }
                        Spacer(Modifier.height(18.dp))
                    }
                    Text(
                        text = stringResource(R.string.wangz_get_coins),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 35.dp),
                        color = colorResource(R.color.col_4E1D5A),
                        fontSize = 18.sp,
                        fontFamily = AppFonts.instance.primaryFont(),
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.height(15.dp))
                    Text(
                        text = stringResource(R.string.wangz_exchange_vip_free),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 35.dp),
                        color = colorResource(R.color.col_4E1D5A),
                        fontSize = 12.sp,
                        fontFamily = AppFonts.instance.secondaryFont(),
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.height(15.dp))
                    Column {
                        // Main button: dismissAndInvoke logs click code "1", sets showState to
                        // false so DialogWangZ's AnimatedVisibility runs its exit, and then calls
                        // onGetCoins.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(58.dp)
                                .padding(horizontal = 35.dp)
                                .clip(RoundedCornerShape(50))
                                .background(tricolorGradient)
                                .clickable { dismissAndInvoke(showState, onGetCoins) },
                            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(R.string.wangz_vip_all_features_unlimited),
                                color = Color.White,
                                fontSize = 18.sp,
                                fontFamily = AppFonts.instance.primaryFont()
                            )
                        }
                        Spacer(Modifier.height(15.dp))
                        // Claim link only when showClaimVip is true. hideAndInvoke logs code "2",
                        // hides the dialog the same way and calls onClaimVip.
                        if (showClaimVip) {
                            Text(
                                text = stringResource(R.string.wangz_claim_vip),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .noRippleClickable { hideAndInvoke(showState, onClaimVip) },
                                color = colorResource(R.color.col_bbb1be),
                                fontSize = 12.sp,
                                fontFamily = AppFonts.instance.secondaryFont(),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                    Spacer(Modifier.height(15.dp))
                }
                // Finger animation repeated 3 times, aligned to the bottom end of the card box and
                // moved down 60 dp by its graphics layer.
                PagComposeUi.PagPlayer(
                    Modifier
                        .size(150.dp)
                        .graphicsLayer { translateDownBy60Dp() }
                        .align(Alignment.BottomEnd),
                    "assets://pag/wang_z_finger.pag",
                    repeatCount = 3
                )
            }
        }
        // Square animation spanning the width at the top centre, drawn 30 dp lower through its
        // graphics layer.
        PagComposeUi.PagPlayer(
            Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .aspectRatio(1f)
                .graphicsLayer { translateDownBy30Dp() },
            "assets://pag/gold_to_vip.pag"
        )
    }
}

/**
 * Resume link for ShowProduct3, handled through the BillingManager instance.
 */
private fun restorePurchases3(context: Context) {
    BillingManager.instance.openSubscriptionManagement(context)
}

/**
 * Splits the remaining milliseconds into three display strings with DateUtil.
 */
private fun formatRemainingTime(t: State<Long>): Triple<String, String, String> =
    DateUtil.instance.splitDuration(t.value)

/**
 * The click event is sent first, then the dialog is hidden, then the action runs.
 */
private fun dismissAndInvoke(showReward: MutableState<Boolean>, action: () -> Unit) {
    PhotoEvents.instance.clickRewardsWindow("1")
    showReward.value = false
    action()
}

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
    // Rebuilt only when the count of loaded products changes. Each allowed id found in subProducts
    // becomes a Product carrying just its formatted price, in the allowed order.
    val list =
        remember(vm.subProducts.size) {
            // Scene "7" lists the trial monthly20 product first and yearly40 second; any other id
            // lists monthly15, then weekly7. SubPriceStyle7_8 labels rows by this position.
            val allowed: List<String> =
                if (subscriptionId == "7") {
                    listOf("prookie.trial.monthly20", "prookie.notrial.yearly40")
                } else {
                    listOf("prookie.notrial.monthly15", "prookie.notrial.weekly7")
                }
            // associateBy keeps the last entry when a productId appears more than once.
            val byId: Map<String, ProductDetails> = vm.subProducts.associateBy { it.productId }
            // The result is spread into a snapshot list. mapNotNull drops ids without loaded
            // details, so a missing first product moves the second one to index 0.
            mutableStateListOf(
                *allowed
                    .mapNotNull { id ->
                        byId[id]?.let { details ->
                            val phase = BillingManager.instance.filterPaidPricingPhases(details)?.firstOrNull()
                            // Empty price when no paid phase is found; the row still renders, with
                            // an empty price in its template.
                            val price = phase?.formattedPrice ?: ""
                            Product(details.productId, "", "", "", price)
                        }
                    }
                    .toTypedArray(),
            )
        }
    // Selected index, starting at 0 so the first row begins selected; it is read and written
    // through the pageIndex extension.
    var pageIndex = remember {
        mutableIntStateOf(0)
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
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
                // Logs each product with its index and the style on every recomposition of this
                // block.
                list.forEachIndexed { index, product ->
                    AppLogger.infoWithTag(
                        "SubInf",
                        "$index 订阅样式:$subscriptionId  商品信息:$product"
                    )
                    // selectIndex is read from the state here, so a change recomposes all rows
                    // with the new selection.
                    SubPriceStyle7_8(
                        index,
                        pageIndex.pageIndex,
                        subscriptionId,
                        product
                    ) {
                        // A row tap stores its index as the new selection.
                        selectPage(pageIndex, it)
                    }
                    Spacer(modifier = Modifier.height(5.dp))
                }
            }
            Spacer(modifier = Modifier.height(5.dp))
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
                        // Buys the product at the selected index. The state flag goes false before
                        // billing starts, which stops PurchaseStyle7_8's ten-second jump.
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
            CancelRenewText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 22.dp)
                    .wrapContentSize(align = Alignment.Center)
            )
        }
    }
}

/**
 * Product id of the weekly offer that ShowProduct5 buys.
 */
private const val PRODUCT_VITA_WEEKLY = "prookie.notrial.weekly4"

/**
 * Single-button offer panel stacked at the bottom: optional avatar, a user-count line, a button
 * that buys the weekly4 product, its weekly price line, legal links and the renewal notice. The
 * avatar branch follows showSubscriptionProduct, with sourceFlag in the role of its sourceType and
 * sourceType in the role of its pageType.
 */
@Composable
fun ShowProduct5(vm: PurchaseActivityVM, sourceType: String, sourceFlag: String) {
    val context = LocalContext.current
    val allProducts = vm.subProducts
    // Keyed on the count of loaded products. It stays null until the weekly4 product arrives,
    // which hides the price line and makes the button tap do nothing.
    val productVita = remember(allProducts.size) {
        allProducts.firstOrNull { it.productId == PRODUCT_VITA_WEEKLY }
    }
    // Built like the other panels: first phase, formatted price, weekly template, and literal "%s"
    // replacement on failure. The result is null at any missing step.
    val vitaPriceText = remember(productVita) {
        if (productVita == null) null
        else {
            val phases = BillingManager.filterPaidPricingPhases(productVita) ?: emptyList()
            val basePhase = phases.firstOrNull()
            val priceAmount = basePhase?.formattedPrice
            priceAmount?.let {
                val priceTemplate = context.getString(R.string.subscription_price_per_week)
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

    val headFile = remember { mutableStateOf<File?>(null) }
    // Avatar only when sourceFlag is "2" and sourceType is neither "2" nor "3"; here the view
    // model comes from the default owner.
    if (sourceFlag == "2" && sourceType != "2" && sourceType != "3") {
        val subSourceMaterialVm: SubSourceMaterialVM = viewModel()
        // Queried on every recomposition while the condition holds.
        subSourceMaterialVm.queryAllPhoto()
        val photos by subSourceMaterialVm.hasStyleSource.observeAsState(false)
        // Copies the origin photo file when hasStyleSource turns true; a false value leaves the
        // current file as it is.
        LaunchedEffect(photos) {
            if (photos) {
                headFile.value = subSourceMaterialVm.photoWrapSource.value?.photoOrigin
            }
        }
    }

    Box(
        Modifier.fillMaxSize()
            .systemBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            Modifier.align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Without a file, the avatar and its 80 dp space are skipped, so the column starts
            // with the spacer.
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
                        // Starts billing for the weekly4 product; nothing happens until it is
                        // loaded.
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
                        // Legal links use the base helpers, with the col_7d colour for both the
                        // text and the separators.
                        openServiceTerms(context)
                    },
                    color = colorResource(R.color.col_7d),
                    fontSize = 10.sp
                )
                Spacer(Modifier.width(5.dp))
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

private fun emptyAction() {}

/**
 * Returns the state's current value; used by isPriceVisible and isPurchaseEnabled.
 */
private fun isStateTrue(state: State<Boolean>): Boolean = state.value

// 翻页数量
private fun pageCount(imageList: State<List<Any?>>): Int = imageList.value.size


// 横向翻页中的单页：加载图片，加载中时显示加载动画
@Composable
private fun PagerScope.PurchaseStyle2Page(imageList: State<List<Any?>>, page: Int) {
    // The pager can ask for a page index past the end while the list shrinks; such pages render
    // nothing instead of failing on the index.
    if (page < imageList.value.size) {
        Box(Modifier.fillMaxSize()) {
            // Starts as Empty and follows Coil's state callbacks for this page; remember keeps it
            // while the page stays composed.
            val painterState = remember { mutableStateOf<AsyncImagePainter.State>(AsyncImagePainter.State.Empty) }
            AsyncImage(
                model = imageList.value[page],
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                onState = { painterState.value = it },
                contentScale = ContentScale.Crop
            )
            // The loading PAG overlays the centre only while Coil reports Loading; success or
            // error removes it.
            if (painterState.value is AsyncImagePainter.State.Loading) {
                PagComposeUi.showPag(Modifier.align(Alignment.Center).size(110.dp), "assets://pag/image_load.pag")
            }
        }
    }
}

/**
 * Before-and-after animation screen. Two images are loaded with Coil from URIs stored in the
 * details state. Once replaceList holds both, a PAG template plays with them and replaces a
 * centred loading animation. ShowProduct5 and SubWatermark complete the screen as in
 * PurchaseStyle2. The default onBack calls returnUnit2, which does nothing.
 */
@Composable
fun PurchaseStyle3(purchaseActivityVM: PurchaseActivityVM, onBack: () -> Unit = { returnUnit2() }) {
    val context = LocalContext.current
    val subscriptionId = remember { purchaseActivityVM.subscriptionId }
    
    // 从VM获取图片URIs
    val originUri = remember { purchaseActivityVM.detailsState.value?.getString("purchase_pag_origin_uri") }
    // Both URIs are read once and remembered. If either is null, no request is made, replaceList
    // stays empty and only the loading animation shows.
    val resultUri = remember { purchaseActivityVM.detailsState.value?.getString("purchase_pag_result_uri") }
    
    // 使用mutableStateListOf来管理加载的bitmap列表
    val replaceList = remember { mutableStateListOf<Pair<Int, Bitmap>>() }

    //VM
    val currentProductId = remember { purchaseActivityVM.productId }
    // error throws IllegalStateException when no owner is provided; the view model is then scoped
    // explicitly to this owner.
    val currentViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val sceneNavViewModel: SceneNavViewModel = viewModel(viewModelStoreOwner = currentViewModelStoreOwner)
    sceneNavViewModel.navigateToScene(currentProductId)

    // 启动异步加载两张图片
    LaunchedEffect(Unit) {
        // The enclosing effect is keyed on Unit, so this check and the requests run once each time
        // the screen enters composition.
        if (originUri != null && resultUri != null) {
            // Requests go through the image loader of this context. enqueue returns at once, and
            // results arrive through the listeners.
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
            
            // The result image is enqueued first and the origin second, but the two loads can
            // finish in either order; both listeners receive the same replaceList.
            imageLoader.enqueue(resultRequest)
            imageLoader.enqueue(originRequest)
        }
    }
    
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        // PAG动画区域
        Box(Modifier.fillMaxWidth().aspectRatio(0.5514706f)) {
            // Loading overlay flag, set to false by the PAG view's start callback.
            val showLoadingFlag = remember { mutableStateOf(true) }
            // 只有当两张图片都加载完成时才显示PAG动画
            if (replaceList.size >= 2) {
                // Only onAnimationStart acts, hiding the loading overlay; if the template never
                // starts, the overlay stays.
                val pagListener = object : PAGImageView.PAGImageViewListener {
                    override fun onAnimationStart(view: PAGImageView) {
                        showLoadingFlag.value = false
                    }
                    override fun onAnimationEnd(view: PAGImageView) {}
                    override fun onAnimationCancel(view: PAGImageView) {}
                    override fun onAnimationRepeat(view: PAGImageView) {}
                    override fun onAnimationUpdate(view: PAGImageView) {}
                }

                // Plays the template 3 times with the Pair<Int, Bitmap> entries passed as
                // replaceList. It is composed only once replaceList holds at least two entries.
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
        // productId goes in as sourceType and subscriptionId as sourceFlag, as in PurchaseStyle2
        // and PurchaseStyle6.
        ShowProduct5(purchaseActivityVM, currentProductId, subscriptionId)
    }
    // Back routing uses the product id as the scene, and onBack serves every scene other than "7"
    // and "8".
    SubWatermark(context, currentProductId, onBack)
}

/**
 * Returns Unit; used as the default back action of PurchaseStyle3.
 */
fun returnUnit2(): Unit {
    return Unit
}

/**
 * One selectable price row for showSubscriptionProducts. Style "7" labels index 1 as a one-year
 * price and index 0 as a free trial followed by a then-monthly price. Other styles label index 1
 * per week and index 0 per month. Every price comes from formatPrice2. The selected row gets a
 * gradient frame and a tinted fill, and row 0 carries a badge.
 */
@Composable
fun SubPriceStyle7_8(index: Int,selectIndex:Int,styleName:String,price: Product,onSelect:(Int)-> Unit) {
    val isStyle7 = styleName == "7"
    // The row is selected when its index matches the shared selection index from the parent.
    val isSelect = index==selectIndex

    // Horizontal gradient from x 0 to 400 px; Compose's default clamp tiling keeps the last colour
    // past that point on wider rows.
    val frameBrush = Brush.linearGradient(
        colors = listOf(
            Color(0xFF8D3CFF),
            Color(0xFFFF54CE),
            Color(0xFFFDCDB1)
        ),
        start = androidx.compose.ui.geometry.Offset(0f,0f),
        end = androidx.compose.ui.geometry.Offset(400f,0f)
    )

    val selectedBgBrush = Brush.linearGradient(
        0.0f  to Color(0x33_8D3CFF), // 20% 透明度
        0.52f to Color(0x33_FF54CE),
        1.0f  to Color(0x33_FDCDB1),
        start = androidx.compose.ui.geometry.Offset(0f,0f),
        end = androidx.compose.ui.geometry.Offset(400f,0f)
    )

    // The whole 56 dp row is a tap target without ripple that reports its own index.
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(56.dp)
        .noRippleClickable { onSelect(index) }
        ){
        // Frame and fill depend on selection: a gradient border and translucent gradient fill when
        // selected, otherwise a grey border on black.
        Box(modifier = Modifier
            .fillMaxSize()
            .then(
                if (isSelect) {
                    Modifier
                        .border(
                            width = 2.dp,
                            brush = frameBrush,
                            shape = RoundedCornerShape(4.dp)
                        )
                        .background(
                            brush = selectedBgBrush,
                            shape = RoundedCornerShape(4.dp)
                        )
                }else{
                    Modifier
                        .border(
                            width = 2.dp,
                            color = Color.Gray,
                            shape = RoundedCornerShape(4.dp)
                        )
                        .background(
                            color = Color.Black,
                            shape = RoundedCornerShape(4.dp)
                        )
                }
            )
            .clip(RoundedCornerShape(4.dp))
        ){
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Radio-style icon that switches between the selected and unselected drawables.
                Image(
                    modifier = Modifier.size(14.dp),
                    painter = painterResource(if (isSelect) R.drawable.icon_sub_select_but else R.drawable.icon_sub_select_un_but),
                    contentDescription = null
                )
                Spacer(Modifier.width(8.dp))
                // Labels are chosen by index alone, so the order built in showSubscriptionProducts
                // must match these texts.
                if (isStyle7) {
                    if (index==1){
                        Text(
                            AndroidUtils.getFormattedString(
                                R.string.subscription_price_one_year,
                                price.formatPrice2
                            ),
                            color = if (isSelect) Color.White else Color.Gray,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }else{
                        Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                stringResource(R.string.subscription_free_trial),
                                modifier = Modifier,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                style = TextStyle(
                                    brush = if (!isSelect) Brush.linearGradient(
                                        listOf(Color.Gray, Color.Gray)
                                    ) else frameBrush
                                )
                            )
                            Text(
                                AndroidUtils.getFormattedString(
                                    R.string.subscription_price_then_month,
                                    price.formatPrice2
                                ),
                                color = if (isSelect) Color.White else Color.Gray,
                                fontSize = 11.sp
                            )
                        }
                    }
                } else {
                    if (index==1){
                        Text(
                            AndroidUtils.getFormattedString(
                                R.string.subscription_price_one_week,
                                price.formatPrice2
                            ),
                            color = if (isSelect) Color.White else Color.Gray,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }else{
                        Text(
                            AndroidUtils.getFormattedString(
                                R.string.subscription_price_one_month,
                                price.formatPrice2
                            ),
                            color = if (isSelect) Color.White else Color.Gray,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
        // Badge only on row 0: icon_sub_badge_90 in style "7" and icon_sub_badge_25 otherwise. It
        // is offset 15 dp right and 10 dp up, so it hangs over the row's top-end corner.
        if (index==0){
            val resId = if (isStyle7) R.drawable.icon_sub_badge_90
            else R.drawable.icon_sub_badge_25
            Box(modifier = Modifier
                .size(68.dp, 28.dp)
                .align(Alignment.TopEnd)
                .offset(x = 15.dp, y = (-10).dp)
            ) {
                Image(
                    painter = painterResource(resId),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}

/**
 * Two-row purchase screen built on showSubscriptionProducts. It shows a looping video on top, the
 * price rows and continue button below, and a close icon. Scene "7" gets a ten-second timed jump.
 * The close icon and system back send scenes "7" and "8" to the long tutorial.
 */
@Composable
fun PurchaseStyle7_8(
    purchaseActivityVM: PurchaseActivityVM,
    onBack: () -> Unit = {}
) {
    val context = LocalContext.current
    val subscriptionId = remember {
        purchaseActivityVM.subscriptionId
    }
    val sceneName = remember {
        purchaseActivityVM.productId
    }
    // Shared with showSubscriptionProducts, which sets it to false before billing; status -1 sets
    // it back to true.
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
                video = "asset:///video/sub_style4_5.mp4"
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

        // The subscription id selects the row set and its labels, and the flag lets a purchase
        // stop the timed jump.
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
                    // Scenes "7" and "8" clear the preference, start the long tutorial and finish
                    // this Activity; other scenes call onBack.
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
        )
    }

    // Reading the status here recomposes on change and restarts the keyed effect below.
    val purchaseStatus = purchaseActivityVM.purchaseStatus.intValue
    // Same rules as in PurchaseStyle4_5. Only scene "7" is handled. Status -1 sets the flag back
    // to true. Status 0 waits ten seconds and jumps if the flag is still set. A status change
    // during the wait cancels the pending jump.
    LaunchedEffect(purchaseStatus) {
        if (sceneName != "7") return@LaunchedEffect
        if (purchaseActivityVM.purchaseStatus.intValue == -1) {
            autoJumpScene8Flag.value = true
            return@LaunchedEffect
        }
        if (purchaseActivityVM.purchaseStatus.intValue == 0) {
            delay(10000)
            if (autoJumpScene8Flag.value) {
                (context as PurchaseActivity).openTutorialPurchase()
            }
            return@LaunchedEffect
        }
    }

    // Same routing as the close icon, applied to the system back key.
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

/**
 * For entries whose id matches, it sets the flag on the passed product itself, and it clears every
 * other entry. When the product comes from the same list, as in ShowProduct3, exactly that card
 * ends up chosen.
 */
fun selectExclusiveItem(offers: SnapshotStateList<Product>, product: Product) {
    offers.forEach {
        if (it.productId == product.productId) {
            product.choose.value = true
        } else {
            it.choose.value = false
        }
    }
}

// Starts the billing flow for the selected offer; only acts when exactly three offers are listed.
fun purchaseSelectedOffer(
    offers: SnapshotStateList<Product>,
    vm: PurchaseActivityVM,
    visible: MutableState<Boolean>,
    context: Context,
) {
    // The three-card check matches ShowProduct3's layout; with any other count the tap does
    // nothing.
    if (offers.size == 3) {
        // If more than one card is flagged, the first chosen card wins.
        val productId = offers.firstOrNull { it.choose.value }?.productId
        if (productId != null) {
            val details = vm.subProducts.firstOrNull { it.productId == productId }
            if (details != null) {
                // Clearing the flag first stops the ten-second jump in PurchaseStyle4_5 before
                // billing starts.
                visible.value = false
                vm.launchBillingFlow(context as Activity, details)
            }
        }
    }
}

/**
 * Terms link target used by ShowProduct3.
 */
fun openServiceTerms3(context: Context) {
    AndroidUtils.openUrl(context, "https://resource.company.example/app/service.html")
}

/**
 * Privacy link target used by ShowProduct3.
 */
fun openPrivacyPolicy3(context: Context) {
    AndroidUtils.openUrl(context, "https://resource.company.example/app/privacy.html")
}

/**
 * Coin-reward dialog. It logs a purchase tracking event once and passes an empty lambda to
 * HandleSystemBack. It slides and fades WangZDialogContent in and out on a local visibility state
 * that the dialog's own buttons set to false. type controls whether the claim-VIP link appears.
 */
@Composable
fun DialogWangZ(type: Boolean = true, closeAction: () -> Unit = {}, recoverAction: () -> Unit = {}) {

    // Keyed on Unit, so the tracking call runs once each time the dialog enters composition.
    LaunchedEffect(Unit) {
        TrackingSystem.purchase()
    }
    // Starts visible. Once a button sets it false the exit transition plays, and nothing in this
    // function sets it back to true.
    val visible = remember { mutableStateOf(true) }
    HandleSystemBack {}
    AnimatedVisibility(
        visible = visible.value,
        modifier = Modifier.fillMaxSize(),
        enter = enterSlideIn.plus(enterFadeIn),
        exit = exitSlideOut.plus(exitFadeOut),
        content ={
            val systemUiController = rememberSystemUiController()
            // Black bars with light icons behind the dark dialog.
            SideEffect {
                // SideEffect runs after every successful composition of the content, so the bar
                // colours are reapplied each time: opaque black bars with light icons, since
                // darkIcons is false.
                statusBarUpdate(0xFF000000.toInt(), 0xFF000000.toInt(), false, systemUiController)
            }
            WangZDialogContent(
                onGetCoins = { closeAction() },
                showClaimVip = type,
                onClaimVip = { recoverAction() },
                showState = visible,
            )
        }
    )

}

/**
 * Applies one darkIcons flag to both the status bar and the navigation bar; the colours are ARGB
 * ints wrapped in Compose Color.
 */
fun statusBarUpdate(statusBarColor: Int, navigationBarColor: Int, darkStatusBarIcons: Boolean, systemUiController: SystemUiController) {
    systemUiController.setStatusBarColor(
        color = Color(statusBarColor),
        darkIcons =darkStatusBarIcons
    )
    systemUiController.setNavigationBarColor(
        color = Color(navigationBarColor),
        darkIcons =darkStatusBarIcons
    )
}

/**
 * Alias for intValue, so reads and writes go straight to the MutableIntState and notify Compose
 * like any state access.
 */
private var MutableIntState.pageIndex: Int
    get() {
        return intValue
    }
    set(value) {
        intValue = value
    }

/**
 * Stores the tapped row index as the selection.
 */
private fun selectPage(state: MutableIntState, index: Int) {
    state.pageIndex = index
}

/**
 * GraphicsLayerScope supplies the density, so 60 dp converts with the current screen density; the
 * translation moves the drawing without changing the layout size.
 */
private fun GraphicsLayerScope.translateDownBy60Dp() {
    translationY = 60.dp.toPx()
}

private fun GraphicsLayerScope.translateDownBy30Dp() {
    translationY = 30.dp.toPx()
}

// Hides the purchase dialog and runs the given action
private fun hideAndInvoke(showDialog: MutableState<Boolean>, action: () -> Unit) {
    // Click code "2" marks the claim-VIP link; the order is event, then hide, then action.
    PhotoEvents.instance.clickRewardsWindow("2")
    showDialog.value = false
    action()
}

// Starts the purchase of the product shown on the selected page
private fun purchaseSelectedProduct(
    productList: SnapshotStateList<Product>,
    purchaseActivityVM: PurchaseActivityVM,
    selectedPage: MutableIntState,
    showDialog: MutableState<Boolean>,
    context: Context
) {
    // An out-of-range index does nothing; getOrNull below repeats the bounds check.
    if (selectedPage.pageIndex < productList.size) {
        // Finds the ProductDetails whose id matches the Product at the selected index.
        val details: ProductDetails? = purchaseActivityVM.subProducts.firstOrNull {
            it.productId == productList.getOrNull(selectedPage.pageIndex)?.productId
        }
        if (details != null) {
            // The flag goes false before billing starts, which cancels PurchaseStyle7_8's timed
            // jump.
            showDialog.value = false
            purchaseActivityVM.launchBillingFlow(context as Activity, details)
        }
    }
}

/**
 * Basic trial screen: a looping video at the top and showSubscriptionProduct at the bottom, with a
 * close icon and system back that both call onClose.
 */
@Composable
fun PurchaseStyle1(
    purchaseActivityVM: PurchaseActivityVM,
    onClose: () -> Unit = {}
) {
    val subscriptionId = remember { purchaseActivityVM.subscriptionId }
    val productId = remember { purchaseActivityVM.productId }

    val sceneNavViewModel: SceneNavViewModel = viewModel()
    sceneNavViewModel.navigateToScene(productId)

    // System back goes straight to onClose, without any scene routing.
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
                    video = "asset:///video/sub_style01.mp4"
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


        // productId becomes pageType and subscriptionId becomes sourceType; together they decide
        // whether the avatar is loaded.
        showSubscriptionProduct(purchaseActivityVM,productId,subscriptionId)
    }



    Box(modifier = Modifier.fillMaxWidth().systemBarsPadding()) {
        // Close icon in the top-start corner, moved 20 dp in x, calling onClose directly.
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

/**
 * Terms link target used by showSubscriptionProducts.
 */
private fun openServiceTerms4(context: Context) {
    val url = "https://docs.example/app/service.html"
    AndroidUtils.openUrl(context, url)
}

/**
 * Privacy link target used by showSubscriptionProducts.
 */
private fun openPrivacyPolicy4(context: Context) {
    val url = "https://docs.example/app/privacy.html"
    AndroidUtils.openUrl(context, url)
}

/**
 * Resume link for showSubscriptionProducts, opening subscription management through the
 * BillingManager instance.
 */
private fun restorePurchases4(context: Context) {
    BillingManager.instance.openSubscriptionManagement(context)
}
