/*
 * Provides Compose helpers that show libpag animations and intercept the system back press.
 * PAGImageAnimate creates one PAGImageView in the AndroidView factory, loading either a plain
 * asset path or a PAGFile with replaced images and texts. On later recompositions it swaps the
 * path and toggles play or pause, and on disposal it pauses the view and detaches the listener.
 * Loading and ChainedPagPlayer both render through PAGImageAnimate, and ChainedPagPlayer switches
 * clips by changing its own state from the end callback.
 */
package com.elvolor.photo.ui.faceshape

import android.app.Activity
import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.elvolor.photo.R
import com.elvolor.photo.utils.AndroidUtils
import com.elvolor.photo.utils.ToastUtils
import org.libpag.PAGFile
import org.libpag.PAGImage
import org.libpag.PAGImageView

@Composable
fun Loading(modifier: Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Box(
            modifier = Modifier
                .size(140.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(colorResource(id = R.color.black_alpha_90))
                .align(Alignment.Center)
        ) {
            PAGImageAnimate(
                modifier = Modifier
                    .size(110.dp)
                    .align(Alignment.Center),
                assetsPath = "assets://pag/dialog_load.pag",
            )
        }
    }
}

/**
 * 点击 2s 退出应用.
 */
@Composable
fun Check2Exit() {
    val context = LocalContext.current
    // Holds the time of the last unconfirmed back press; starting at 0 makes the first press
    // always show the toast. Presses at t and t+1500 ms finish the activity, while a second press
    // at t+2500 ms only shows the toast again and restarts the window.
    var time by remember { mutableLongStateOf(0L) }

    BackHandler(enabled = true) {
        val currentTimeMillis = System.currentTimeMillis()
        if ((currentTimeMillis - time) < 2000) {
            (context as Activity).finish()
        } else {
            time = currentTimeMillis
            ToastUtils.showToast(
                context,
                AndroidUtils.getStringRes(R.string.click_again_exit)
            )
        }
    }
}

/**
 * 禁止返回键.
 */
@Composable
fun DisableSystemBack() {
    // The empty handler consumes every back press while this composable is in the composition, so
    // the press has no effect.
    BackHandler(enabled = true) {

    }
}

/**
 * @param images 图片替换.
 * @param texts 文字替换.
 */
@Composable
fun PAGImageAnimate(
    modifier: Modifier,
    assetsPath: String,
    repeatCount: Int = -1,
    scaleMode: Int = 2,
    listener: PAGImageView.PAGImageViewListener? = null,
    play: Boolean = true,
    images: List<Pair<Int, Bitmap>>? = null,
    texts: List<Pair<Int, String>>? = null,
    onClick: (() -> Unit)? = null,
) {
    // Keeps the view built in the factory so that onDispose can reach it.
    val pagView = remember {
        mutableStateOf<PAGImageView?>(null)
    }
    AndroidView(factory = { ctx ->
        PAGImageView(ctx).also {
            if (onClick != null) {
                it.setOnClickListener {
                    onClick()
                }
            }
            // With no replacements the view loads the asset by path; otherwise the file is loaded
            // and edited first, then given to the view as its composition.
            if (images.isNullOrEmpty() && texts.isNullOrEmpty()) {
                it.path = assetsPath
            } else {
                val pagFile = PAGFile.Load(ctx.assets, assetsPath)
                images?.forEach { pair ->
                    pagFile.replaceImage(pair.first, PAGImage.FromBitmap(pair.second))
                }
                texts?.forEach {
                    // Takes the layer's existing text data and changes only its string, so the
                    // layer's other text attributes are carried over into the replacement.
                    val data = pagFile.getTextData(it.first)
                    data.text = it.second
                    pagFile.replaceText(it.first, data)
                }
                it.composition = pagFile
            }
            it.repeatCount = repeatCount
            it.scaleMode = scaleMode
            if (listener != null) {
                it.addListener(listener)
            }
            pagView.value = it
        }

    }, modifier = modifier, update = {
        if (images.isNullOrEmpty() && texts.isNullOrEmpty() && it.path != assetsPath) {
            // Runs only for path-loaded views whose asset path has changed, because views built
            // with replacements hold a composition and are never reloaded here. After this block,
            // each update plays or pauses the view according to play.
            it.pause()
            it.path = assetsPath
            it.repeatCount = repeatCount
            it.scaleMode = scaleMode
        }
        if (play) it.play() else it.pause()
    })

    // Keyed on Unit, so it is set up once; only the listener and view from the first composition
    // are cleaned up.
    DisposableEffect(Unit) {
        onDispose {
            pagView.value?.let {
                it.pause()
                if (listener != null) {
                    it.removeListener(listener)
                }
            }
        }
    }
}

/**
 * 2 个 PAG 链式播放.
 * pag1 播放一次后切换为 pag2 循环播放.
 */
@Composable
fun ChainedPagPlayer(
    modifier: Modifier = Modifier,
    pag1: String,
    pag2: String,
) {
    // Starts on pag1 with repeatCount 1; after the flip below it becomes pag2 with repeatCount -1.
    val assetsPath = remember { mutableStateOf(pag1) }
    val repeat = remember { mutableStateOf(false) }

    PAGImageAnimate(
        modifier = modifier,
        assetsPath = assetsPath.value,
        repeatCount = if (repeat.value) -1 else 1,
        listener = object : PAGImageView.PAGImageViewListener {
            override fun onAnimationStart(pagView: PAGImageView?) {

            }

            override fun onAnimationEnd(pagView: PAGImageView?) {
                // The guard lets only the first end event switch clips; later end events from pag2
                // change nothing.
                if (repeat.value == false) {
                    repeat.value = true
                    assetsPath.value = pag2
                }
            }

            override fun onAnimationCancel(pagView: PAGImageView?) {

            }

            override fun onAnimationRepeat(pagView: PAGImageView?) {

            }

            override fun onAnimationUpdate(pagView: PAGImageView?) {
            }
        },
    )
}
