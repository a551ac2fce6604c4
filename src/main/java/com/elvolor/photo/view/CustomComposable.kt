/*
 * Shared Compose building blocks for the photo screens: brushes and 200 ms transitions, a
 * storage-permission-gated image picker, a rewarded-ad loading overlay, an asset-backed video
 * player, an animated progress bar, a tappable subscription notice, a gradient button, a
 * full-screen dialog wrapper, and back and status-bar helpers. LaunchImagePicker keeps its
 * permission flow in remembered state, and every path that gives up reports `callBack(true,
 * null)`. RewardAdScreen draws LoadingScreen, which routes system back through HandleSystemBack,
 * and then starts the ad once. FullScreenDialog's default transitions are built from the slide and
 * fade values, whose offsets come from the private helpers at the end. GradientButton paints with
 * tricolorGradient.
 */
package com.elvolor.photo.view

import app.ads.AdEventListener
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.ImageView
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.AssetDataSource
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.elvolor.photo.R
import com.elvolor.photo.lib.ad.usercase.AdLauncher
import com.elvolor.photo.lib.billing.BillingManager
import com.elvolor.photo.ui.faceshape.Pag
import com.elvolor.photo.ui.faceshape.RequestPermission
import com.elvolor.photo.ui.faceshape.hasAllPermissions
import com.elvolor.photo.ui.redeem.ProgressInfo
import com.elvolor.photo.utils.AlbumPickContract
import com.elvolor.photo.utils.AndroidUtils
import com.elvolor.photo.utils.AppFonts
import com.composables.core.Dialog
import com.composables.core.DialogPanel
import com.composables.core.DialogState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

val orangeGradient =
    Brush.linearGradient(colors = listOf(Color(0xFFFFCD61), Color(0xFFFFEBA0)))

private val whiteGradient =
    Brush.linearGradient(colors = listOf(Color(0xFFFFFFFF), Color(0xFFFFE3A8)))

/**
 * Background of GradientButton; the three colours run along the default linear-gradient diagonal.
 */
val tricolorGradient = Brush.linearGradient(
    colors = listOf(
        Color(0xFF8D3CFF),
        Color(0xFFFF54CE),
        Color(0xFFFDCDB1)
    )
)

/**
 * Both slides offset by the content's full height, so content enters from below and leaves
 * downward; for a 1920 px tall panel it starts and ends 1920 px down.
 */
val enterSlideIn = slideInVertically(tween(200), ::slideInOffset)
val exitSlideOut = slideOutVertically(tween(200), ::slideOutOffset)
/**
 * Scale starts from or ends at 0.3, i.e. 30% of full size, over the same 200 ms as the slides and
 * fades.
 */
val enterScaleIn = scaleIn(tween(200), 0.3f)
val exitScaleOut = scaleOut(tween(200), 0.3f)
val enterFadeIn = fadeIn(tween(200))
val exitFadeOut = fadeOut(tween(200))

/**
 * The first callback argument is true when the flow gives up without a pick (request denied,
 * settings dialog dismissed, permission still missing after settings) and the Uri is then null. It
 * is false when the result comes from the album picker.
 */
@Composable
fun LaunchImagePicker(
    callBack: (Boolean, Uri?) -> Unit
) {
    // Held through rememberUpdatedState so the lambdas and effects below read the current context
    // rather than the one from first composition.
    val context = rememberUpdatedState(LocalContext.current)
    // Permission depends on API level: 33+ asks READ_MEDIA_IMAGES, 29–32 READ_EXTERNAL_STORAGE,
    // older WRITE_EXTERNAL_STORAGE; remembered so the list is built once.
    val permissionsStorage = remember {
        when {
            Build.VERSION.SDK_INT >= 33 -> mutableListOf(android.Manifest.permission.READ_MEDIA_IMAGES)
            Build.VERSION.SDK_INT >= 29 -> mutableListOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)
            else -> mutableListOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
    val imagePickerLauncher = rememberLauncherForActivityResult(AlbumPickContract()) { uri ->
        callBack(false, uri)
    }
    // Checked only at first composition; afterwards it changes only through the request result or
    // the recheck after returning from settings.
    var isHasPermission by remember {
        mutableStateOf(hasAllPermissions(context.value, permissionsStorage))
    }
    // Keyed on the permission flag, so the picker opens immediately when already granted, or as
    // soon as a later grant flips the flag to true.
    LaunchedEffect(isHasPermission) { if (isHasPermission) imagePickerLauncher.launch("image/*") }
    // Once permission is granted this branch leaves composition and its remembered dialog and
    // request state is discarded.
    if (!isHasPermission) {
        var checkPermission by remember { mutableStateOf(false) }
        var permissionScreenVisible by remember { mutableStateOf(false) }
        // 检查权限
        LaunchedEffect(checkPermission) {
            // Resetting checkPermission to false re-keys this effect; that rerun does nothing, and
            // the next return from settings sets it true again.
            if (checkPermission) {
                isHasPermission = hasAllPermissions(context.value, permissionsStorage)
                if (!isHasPermission) {
                    callBack.invoke(true, null)
                }
                checkPermission = false
            }
        }
        // The settings result code is ignored; returning from the screen only triggers the recheck
        // above.
        val settingsLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
        ) {
            checkPermission = true
        }
        // 弹出去系统设置对话框
        if (permissionScreenVisible) {
            // Dismissing counts as a denial. Confirming opens this app's details page in system
            // settings and hides the dialog before the settings result arrives.
            AlertDialog(
                onDismissRequest = {
                    callBack.invoke(true, null)
                    permissionScreenVisible = false
                },
                confirmButton = {
                    Button(onClick = {
                        settingsLauncher.launch(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:${context.value.packageName}")
                            )
                        )
                        permissionScreenVisible = false
                    }) {
                        Text(stringResource(android.R.string.ok))
                    }
                },
                text = { Text(stringResource(R.string.permission_overall_explain_dialog_description)) }
            )
        }
        // 权限申请弹窗
        var visible by remember { mutableStateOf(true) }
        // visible starts true and is cleared after either outcome, so the request is shown once
        // per entry into this branch. A result map where every value is true grants and triggers
        // the picker via the effect above; an empty map also passes `all`.
        if (visible) RequestPermission(permissionsStorage, { permissionsResult ->
            if (permissionsResult.all { it.value }) {
                isHasPermission = true
            } else {
                callBack.invoke(true, null)
            }
            visible = false
        }) {
            // The trailing lambda swaps the request UI for the settings dialog.
            permissionScreenVisible = true
            visible = false
        }
    }
}

/**
 * Shows the loading overlay while the ad is launched. onClose receives the listener's close code,
 * and onEarnedReward runs on the main dispatcher.
 */
@Composable
fun RewardAdScreen(
    activity: Activity,
    trackingId: String = "",
    onEarnedReward: () -> Unit,
    onClose: (code: Int) -> Unit
) {
    // -999 is reported when the user backs out of the loading screen
    LoadingScreen { onClose(-999) }
    val scope = rememberCoroutineScope()
    // Remembered once, so the listener keeps the onClose and onEarnedReward lambdas from the first
    // composition even if later ones differ.
    val adBehavior = remember {
        object : AdEventListener {
            override fun onImpression() {}
            override fun onImpressionFail() {}
            override fun onClick() {}
            override fun onTimeOver() {}
            override fun onVideoPlayFinished() {}
            /**
             * Close codes are forwarded directly. The reward is posted through the composition
             * scope, which is cancelled if this screen leaves composition first.
             */
            override fun onClosed(code: Int) = onClose(code)
            override fun onEarnedReward() {
                scope.launch(Dispatchers.Main) { onEarnedReward() }
            }
        }
    }
    // Unit key: the ad is requested once per entry into composition, not on recomposition.
    LaunchedEffect(Unit) {
        AdLauncher.launch(activity, adBehavior, trackingId)
    }
}

/**
 * Plays a video without controls, looping one item by default. `video` is parsed as a Uri and read
 * through AssetDataSource, so it must point to an app asset.
 */
@Composable
fun VideoPlayerView(
    modifier: Modifier,
    video: String,
    resizeMode: Int = AspectRatioFrameLayout.RESIZE_MODE_ZOOM,
    repeatMode: Int = Player.REPEAT_MODE_ONE,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Holds the view created in the factory so the lifecycle observer and disposal can reach its
    // player; until the factory runs these calls are no-ops on null.
    var mPlayerView by remember { mutableStateOf<PlayerView?>(null) }
    // Playback follows the lifecycle: ON_RESUME plays and ON_PAUSE pauses. A new lifecycle owner
    // re-registers the observer.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    mPlayerView?.player?.play()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    mPlayerView?.player?.pause()
                }
                else -> {
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Teardown removes the observer, then pauses, stops and releases the player, and finally
        // detaches it from the view.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            mPlayerView?.player?.pause()
            mPlayerView?.player?.stop()
            mPlayerView?.player?.release()
            mPlayerView?.player = null
        }
    }
    // The factory runs once per view: it builds the player, applies the repeat mode, sets the
    // asset source and prepares it; play() is only called from the ON_RESUME handler.
    AndroidView(factory = {
        val player = ExoPlayer.Builder(context).build()
        player.repeatMode = repeatMode
        val dataSource = DataSource.Factory {
            AssetDataSource(it)
        }
        val videoSource = ProgressiveMediaSource.Factory(dataSource)
            .createMediaSource(MediaItem.fromUri(Uri.parse(video)))
        player.setMediaSource(videoSource)
        player.prepare()
        val playerView = PlayerView(context).apply {
            useController = false
            this.resizeMode = resizeMode
            this.player = player
        }
        mPlayerView = playerView
        playerView
    }, modifier = modifier, update = {
        it.player?.playWhenReady
    })
}

/**
 * Draws a rounded track, a fill that animates to progressInfo.progress with a sweeping light, and
 * an icon riding the fill's edge.
 */
@Composable
fun AnimateProgressBar(modifier: Modifier, progressInfo: ProgressInfo) {
    val progressBarHeight = 10.dp
    // Measured width in pixels; both the light sweep and the edge icon translate by fractions of
    // it.
    var width by remember { mutableFloatStateOf(0f) }
    val targetProgress = remember { mutableFloatStateOf(0f) }
    Box(modifier = modifier.onSizeChanged { width = it.width.toFloat() }) {
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .height(progressBarHeight)
                .clip(RoundedCornerShape(50))
                .background(colorResource(R.color.white_alpha_50))
        )
        // Copies the incoming progress into state; the animation then waits 1000 ms and moves over
        // another 1000 ms.
        LaunchedEffect(progressInfo.progress) {
            targetProgress.floatValue = progressInfo.progress
        }
        val animatedProgress by animateFloatAsState(
            targetValue = targetProgress.floatValue,
            animationSpec = tween(durationMillis = 1000, delayMillis = 1000)
        )
        // Fill width is the animated fraction of the parent, e.g. 300 px at 0.4 gives 120 px;
        // clipToBounds crops the stacked images to that width.
        Box(modifier = Modifier
            .align(Alignment.CenterStart)
            .fillMaxWidth(animatedProgress)
            .clipToBounds()) {
            // 背景
            AndroidView(factory = { context ->
                ImageView(context)
            }, modifier = Modifier.matchParentSize(), update = { imageView ->
                imageView.setImageResource(progressInfo.proBjRes)
                imageView.scaleType = ImageView.ScaleType.FIT_XY
            })
            // 箭头
            AndroidView(factory = { context ->
                ImageView(context)
            }, modifier = Modifier.matchParentSize(), update = { imageView ->
                imageView.setImageResource(progressInfo.proArrowRes)
                imageView.scaleType = ImageView.ScaleType.FIT_XY
            })
            // Repeats 0 to 1 linearly every 2 s and restarts, so the 28 dp light moves across the
            // full width and is visible only inside the clipped fill.
            val infiniteTransition = rememberInfiniteTransition()
            val progress by infiniteTransition.animateFloat(
                initialValue = 0f, targetValue = 1f, animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = 2000, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart
                )
            )
            Image(
                painter = painterResource(R.drawable.icon_light_efficiency_anim),
                contentDescription = null,
                modifier = Modifier
                    .height(progressBarHeight)
                    .width(28.dp)
                    .graphicsLayer {
                        this.translationX = width * 1 * progress
                    },
                contentScale = ContentScale.FillHeight
            )
        }
        // Edge icon x = width × progress − 10 dp − 3 dp; at 300 px, progress 0.5 and density 2
        // this is 150 − 20 − 6 = 124 px. It is then shifted 7.5 dp down.
        AndroidView(factory = { context ->
            ImageView(context)
        }, modifier = Modifier
            .size(16.dp, 24.dp)
            .graphicsLayer {
                translationX =
                    (width * 1 * animatedProgress) - progressBarHeight.toPx() - 3.dp.toPx()
                translationY = 7.5.dp.toPx()
            }, update = { imageView ->
            imageView.setImageResource(progressInfo.proRes)
        })
    }
}

/**
 * Builds a notice in which the store name is underlined and tappable, opening subscription
 * management.
 */
@Composable
fun CancelRenewText(modifier: Modifier) {
    val context = LocalContext.current
    val googlePlay = AndroidUtils.getStringRes(R.string.goole_play)
    val fullText = context.getString(R.string.subscription_cancel_info, googlePlay)
    val color = colorResource(R.color.col_7d)
    val annotatedString = buildAnnotatedString {
        // The span bounds are taken from the first occurrence of the store name in the formatted
        // string.
        val startIndex = fullText.indexOf(string = googlePlay)
        val endIndex = startIndex + googlePlay.length
        append(fullText)
        // A base 10 sp style covers the whole text; the next style adds underline only to the
        // store name.
        addStyle(
            style = SpanStyle(
                color = color,
                fontSize = 10.sp
            ), start = 0, end = fullText.length
        )
        addStyle(
            style = SpanStyle(
                color = color,
                fontSize = 10.sp,
                textDecoration = TextDecoration.Underline
            ),
            start = startIndex,
            end = endIndex
        )
        addStringAnnotation(
            tag = "click",
            annotation = "toSubscriptions",
            start = startIndex,
            end = endIndex
        )

    }
    // A tap offset matches only annotations covering it, so only taps on the store name open
    // subscription management.
    ClickableText(
        text = annotatedString, onClick = { offset ->
            annotatedString.getStringAnnotations(
                tag = "click",
                start = offset,
                end = offset
            ).firstOrNull()?.let {
                BillingManager.openSubscriptionManagement(context)
            }

        }, modifier = modifier
    )
}

@Composable
fun GradientButton(
    modifier: Modifier,
    text: String,
    textColor: Color = colorResource(R.color.col_fbfbfb),
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight = FontWeight.ExtraBold,
    fontFamily: FontFamily = AppFonts.regularFontFamily,
    onClick: () -> Unit = {},
) {
    // Rounding at 50% gives a pill shape; clipping comes before background and clickable, so the
    // gradient is drawn inside the rounded shape.
    Box(modifier = modifier
        .clip(shape = RoundedCornerShape(50))
        .background(tricolorGradient)
        .clickable(onClick = onClick)) {
        Text(
            text = text, modifier = Modifier.align(Alignment.Center), textAlign = TextAlign.Center,
            color = textColor,
            fontSize = fontSize, fontWeight = fontWeight,
            fontFamily = fontFamily
        )
    }
}

/**
 * Full-size dialog panel that by default slides up from the bottom with a fade.
 */
@Composable
fun FullScreenDialog(
    dialogState: DialogState,
    enter: EnterTransition = enterSlideIn + enterFadeIn,
    exit: ExitTransition = exitSlideOut + exitFadeOut,
    onBack: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    Dialog(state = dialogState) {
        DialogPanel(modifier = Modifier.fillMaxSize(), enter = enter, exit = exit) {
            // With onBack null, no back handler is registered here.
            if (onBack != null) {
                BackHandler(onBack = onBack)
            }
            content()
        }
    }
}

/**
 * Full-screen dimmed overlay with a centred 110 dp PAG animation; system back calls onClose.
 */
@Composable
fun LoadingScreen(onClose: () -> Unit) {
    HandleSystemBack(onClose)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black_alpha_90))
            // swallows touches so the content below cannot be clicked
            .clickable(interactionSource = null, indication = null) {},
        contentAlignment = Alignment.TopStart
    ) {
        Pag(Modifier.align(Alignment.Center).size(110.dp), "assets://pag/dialog_load.pag")
    }
}

/**
 * Always enabled, so back presses are consumed; the default no-op lambda blocks back entirely.
 */
@Composable
fun HandleSystemBack(
    onBackPressed: () -> Unit = {}
) {
    BackHandler(enabled = true, onBack = onBackPressed)
}

@Composable
fun getStatusBarHeight(): Dp {
    val density = LocalDensity.current
    return with(density) { WindowInsets.statusBars.getTop(density).toDp() }
}

/**
 * Offset equal to the full height; a positive value places content below its final position, so it
 * slides in from the bottom.
 */
private fun slideInOffset(height: Int): Int {
    return height
}

/**
 * Same full-height offset, so content exits downward.
 */
private fun slideOutOffset(height: Int): Int {
    return height
}
