package com.elvolor.photo.ui.faceshape

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.libpag.PAGImageView

// The screens name the same PAG players in several ways; every one of them plays through
// PAGImageAnimate (CustomUI.kt). repeatCount -1 and 0 loop, scaleMode 2 fits and 3 zooms.

/**
 * libpag needs no set-up before a PAGImageView plays, so the screens' init calls have nothing to do.
 */
@Composable
fun PagInit() {
}

@Composable
fun preloadPag() = PagInit()

@Composable
fun Pag(modifier: Modifier, path: String) = PAGImageAnimate(modifier, path)

@Composable
fun PagView(modifier: Modifier, path: String, repeatCount: Int = -1) =
    PAGImageAnimate(modifier, path, repeatCount)

@Composable
fun PagPlayer(modifier: Modifier, assetPath: String? = null, repeatCount: Int = -1, path: String? = null) =
    PAGImageAnimate(modifier, assetPath ?: path.orEmpty(), repeatCount)

@Composable
fun PagAnimation(modifier: Modifier, pagPath: String, scaleMode: Int = 2) =
    PAGImageAnimate(modifier, pagPath, scaleMode = scaleMode)

@Composable
fun pagSingle(modifier: Modifier, url: String, repeatCount: Int = -1) =
    PAGImageAnimate(modifier, url, repeatCount)

/**
 * onAction makes the animation tappable.
 */
@Composable
fun playPag(
    modifier: Modifier,
    assetPath: String? = null,
    onAction: (() -> Unit)? = null,
    url: String? = null,
    repeatCount: Int = -1,
    startFrame: Int = 0,
) = PAGImageAnimate(modifier, assetPath ?: url.orEmpty(), repeatCount, onClick = onAction)

@Composable
fun pagPlayer(
    modifier: Modifier,
    path: String? = null,
    repeatCount: Int = -1,
    scaleMode: Int = 2,
    listener: PAGImageView.PAGImageViewListener? = null,
    url: String? = null,
) = PAGImageAnimate(modifier, path ?: url.orEmpty(), repeatCount, scaleMode, listener)

/**
 * textList replaces the text layers by index; playAnimate pauses and resumes.
 */
@Composable
fun pagImageAnimateUpdate(
    modifier: Modifier,
    path: String? = null,
    repeatCount: Int = -1,
    scaleMode: Int = 2,
    playAnimate: Boolean = true,
    textList: List<Pair<Int, String>>? = null,
    rId: String? = null,
) = PAGImageAnimate(modifier, path ?: rId.orEmpty(), repeatCount, scaleMode, play = playAnimate, texts = textList)

// Two files in a row: the first plays once, then the second loops.
@Composable
fun DualPagView(modifier: Modifier, pag1: String, pag2: String) = ChainedPagPlayer(modifier, pag1, pag2)

@Composable
fun playDualPag(modifier: Modifier, url1: String, url2: String) = ChainedPagPlayer(modifier, url1, url2)

@Composable
fun pagPair(modifier: Modifier, backgroundPagAsset: String, foregroundPagAsset: String) =
    ChainedPagPlayer(modifier, backgroundPagAsset, foregroundPagAsset)

object PagComposeUi {
    /**
     * With no path it shows the loading animation.
     */
    @Composable
    operator fun invoke(modifier: Modifier, path: String = "assets://pag/dialog_load.pag") =
        PAGImageAnimate(modifier, path)

    /**
     * replaceList swaps image layers by index; onClick makes the animation tappable.
     */
    @Composable
    fun showPag(
        modifier: Modifier,
        path: String? = null,
        repeatCount: Int = -1,
        listener: PAGImageView.PAGImageViewListener? = null,
        replaceList: List<Pair<Int, Bitmap>>? = null,
        scaleMode: Int = 2,
        assetPath: String? = null,
        resname: String? = null,
        onClick: (() -> Unit)? = null,
    ) = PAGImageAnimate(
        modifier, path ?: assetPath ?: resname.orEmpty(), repeatCount, scaleMode, listener,
        images = replaceList, onClick = onClick
    )

    /**
     * portraitBitmaps swap image layers by index.
     */
    @Composable
    fun show(
        modifier: Modifier,
        assetsPath: String? = null,
        resId: String? = null,
        scaleMode: Int = 2,
        pagAlignment: Int = scaleMode,
        portraitBitmaps: List<Pair<Int, Bitmap>>? = null,
    ) = PAGImageAnimate(modifier, assetsPath ?: resId.orEmpty(), scaleMode = pagAlignment, images = portraitBitmaps)

    @Composable
    fun PagPlayer(modifier: Modifier, path: String, repeatCount: Int = -1) =
        PAGImageAnimate(modifier, path, repeatCount)

    @Composable
    fun playPag(
        modifier: Modifier,
        assetPath: String? = null,
        repeat: Int = -1,
        scaleMode: Int = 2,
        url: String? = null,
        repeatCount: Int = repeat,
        startFrame: Int = 0,
    ) = PAGImageAnimate(modifier, assetPath ?: url.orEmpty(), repeatCount, scaleMode)

    @Composable
    fun PagView(modifier: Modifier, composition: String, repeatCount: Int = -1) =
        PAGImageAnimate(modifier, composition, repeatCount)

    @Composable
    fun PagAnimation(modifier: Modifier, pagAssetFile: String, pagScaleMode: Int = 2) =
        PAGImageAnimate(modifier, pagAssetFile, scaleMode = pagScaleMode)

    @Composable
    fun DualPagAnimation(modifier: Modifier, pagAssetModel: String, pagAssetFile: String) =
        ChainedPagPlayer(modifier, pagAssetModel, pagAssetFile)

    /**
     * channel is the number of plays; placeHolder replaces the text layers by index.
     */
    @Composable
    fun PagImage(
        modifier: Modifier,
        filePath: String,
        channel: Int = -1,
        listener: PAGImageView.PAGImageViewListener? = null,
        placeHolder: List<Pair<Int, String>>? = null,
    ) = PAGImageAnimate(modifier, filePath, channel, listener = listener, texts = placeHolder)

    @Composable
    fun PagHost() = PagInit()
}

object FaceShapeScreen {
    @Composable
    fun PagAnimation(modifier: Modifier, path: String, repeatCount: Int = -1) =
        PAGImageAnimate(modifier, path, repeatCount)
}
