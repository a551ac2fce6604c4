/*
 * Runs the face-shape analysis screen: it loads the user's photo, checks that it has a face,
 * uploads it, and then sends the user to the result, a purchase page or an interstitial ad.
 * Loading the photo falls back to a bundled model image and rewrites the cache file. Face
 * detection writes an int state, and an effect turns that state into either an error exit or the
 * upload. The upload callback picks a step in TutorialVM's progress value, and a second effect
 * acts on steps 10, 11, 20 and 30. subFinish and the ad-close callback feed later steps back into
 * that value, and every path to the result screen goes through navigateToResult.
 */
package com.elvolor.photo.ui.faceshape

import android.app.Activity
import android.graphics.BitmapFactory
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ads.AdEventListener
import coil3.compose.AsyncImage
import com.elvolor.photo.R
import com.elvolor.photo.data.Repository
import com.elvolor.photo.lib.ad.usercase.InsertScreenAd
import com.elvolor.photo.ui.faceshape.viewmodel.FaceShapeActivityVM
import com.elvolor.photo.ui.faceshape.viewmodel.TutorialVM
import com.elvolor.photo.ui.main.ui.MainActivity
import com.elvolor.photo.ui.main.ui.faceshape.FaceShapeTags
import com.elvolor.photo.ui.purchase.PrivilegeUtil
import com.elvolor.photo.utils.AndroidUtils
import com.elvolor.photo.utils.FaceDetectHelper
import com.elvolor.photo.utils.MediaSaveUtils
import com.elvolor.photo.utils.SpUtil
import com.elvolor.photo.utils.ToastUtils
import com.elvolor.photo.view.VideoPlayerView
import com.google.mlkit.vision.face.Face
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The screen is driven by TutorialVM.progress: 10 or 11 opens a purchase page and parks at 12 or
 * 13, 20 shows an interstitial that moves to 30 when closed, and 30 opens the result. The
 * callbacks are only invoked from the effects and the back button below.
 */
@Composable
fun ProcessingScreen(
    faceShapeActivityVM: FaceShapeActivityVM,
    faceDetectError: () -> Unit = {},
    toResult: () -> Unit = {},
    onError: () -> Unit = {},
    onClickClose: () -> Unit = {},
    onBackHome: () -> Unit = {}
) {
    PagInit()
    val context = LocalContext.current
    // The state is -1 while detection is pending, -2 when no face was found, and 0 once a face was
    // found. Only -2 and 0 trigger work in the effect keyed on it.
    var faceDetectState by remember { mutableIntStateOf(-1) }
    var face by remember { mutableStateOf<Face?>(null) }
    val processingScreenVM = viewModel<TutorialVM>()
    // This reads 0 until the privilege flow emits, so a level read before the first emission
    // counts as level 0.
    val vipLevel = PrivilegeUtil.getVipLevel().collectAsStateWithLifecycle(initialValue = 0).value

    val newState = processingScreenVM.progress
    val process by newState

    // Because the effect is keyed on the value, each step runs once per change. Steps 12 and 13
    // have no branch and wait for subFinish to move on.
    LaunchedEffect(process) {
        when (process) {
            30 -> {
                navigateToResult(faceShapeActivityVM, toResult)
            }
            // The cast throws if the context is not an Activity. Closing the ad sets 30, which the
            // next run of this effect turns into navigation.
            20 -> InsertScreenAd.instance.show(
                context = context as Activity,
                callback = object : AdEventListener.DefaultAdEventListener() {
                    override fun onClosed(adId: Int) {
                        processingScreenVM.setProgress(30)
                    }
                },
                adPlacementId = "inter_inload"
            )
            10 -> {
                if (context is LongTutorialActivity) {
                    context.launchPurchase("10", "6") { subFinish(context, faceShapeActivityVM, processingScreenVM, toResult, onBackHome) }
                } else if (context is MainActivity) {
                    context.launchSubscription(sceneName = "9", styleName = "6") { subFinish(context, faceShapeActivityVM, processingScreenVM, toResult, onBackHome) }
                }
                // Moving to 12 right after launching means that re-entering this effect with the
                // ViewModel's stored value does not open the purchase page a second time.
                processingScreenVM.setProgress(12)
            }
            11 -> {
                if (context is LongTutorialActivity) {
                    context.launchPurchase("10", "6") { subFinish(context, faceShapeActivityVM, processingScreenVM, toResult, onBackHome) }
                } else if (context is MainActivity) {
                    context.launchSubscription(sceneName = "9", styleName = "6") { subFinish(context, faceShapeActivityVM, processingScreenVM, toResult, onBackHome) }
                }
                // Same as step 10 but parks at 13. Step 11 is only set on the first long-tutorial
                // run for level 0.
                processingScreenVM.setProgress(13)
            }
        }
    }

    LaunchedEffect(Unit) {
        processingScreenVM.showTutorial()
    }

    // 生成头像位图
    val headBitmap = remember {
        // 优先从缓存文件加载
        val cacheFile = MediaSaveUtils.captureCacheFile
        // decodeFile returns null for an undecodable file, and that also falls back to the model
        // bitmap. The cache file is then rewritten from the fallback bitmap.
        val bitmap = if (cacheFile.exists()) {
            // An exception while decoding is handled like a null result: the model bitmap is used
            // and written back to the cache file.
            try {
                val cachedBitmap = BitmapFactory.decodeFile(cacheFile.absolutePath)
                cachedBitmap ?: FaceShapeTags.loadFemaleModelBitmap(context).also { MediaSaveUtils.saveBitmapAsJpeg(it, cacheFile) }
            } catch (e: Exception) {
                e.printStackTrace()
                FaceShapeTags.loadFemaleModelBitmap(context).also { MediaSaveUtils.saveBitmapAsJpeg(it, cacheFile) }
            }
        } else {
            // 缓存文件不存在，生成新图片并保存到缓存
            val generatedBitmap = FaceShapeTags.loadFemaleModelBitmap(context)
            MediaSaveUtils.saveBitmapAsJpeg(generatedBitmap, cacheFile)
            generatedBitmap
        }
        mutableStateOf(bitmap)
    }
    // 标记显示背景图
    val isBackGround = remember { mutableStateOf(true) }
    // 标记播放分析动画
    val playAnalysisAnimate = remember { mutableStateOf(true) }


    // Detection ignores the error argument, so only the face list decides: null or empty gives -2,
    // otherwise the first face is kept and the state becomes 0.
    LaunchedEffect(headBitmap.value) {
        FaceDetectHelper.detectFaces(headBitmap.value) { e, faces ->
            if (faces.isNullOrEmpty()) {
                faceDetectState = -2
            } else {
                face = faces[0]
                faceDetectState = 0
            }
        }
    }

    // If no analysis result has arrived after 6 seconds (the background is still shown), the
    // one-shot analysis animation is stopped. The result callback turns it back on.
    LaunchedEffect(Unit) {
        // 延迟6秒
        kotlinx.coroutines.delay(6000L)
        if (isBackGround.value) {
            playAnalysisAnimate.value = false
        }
    }

    // The string is resolved during composition because stringResource cannot be called inside the
    // coroutine that shows the toast.
    val faceDetectionFailedText = stringResource(R.string.face_detection_failed)

    val coroutineScope = rememberCoroutineScope()

    val cmd1Job = remember { mutableStateOf<Job?>(null) }

    LaunchedEffect(faceDetectState) {
        // On a missing face, the cached photo is deleted so the next attempt does not reuse it.
        // The 2-second delay keeps the toast visible before faceDetectError leaves the screen.
        if (faceDetectState == -2) {
            playAnalysisAnimate.value = false
            SpUtil.putBoolean2("KEY_LOG_LONG_TUTORIAL_RESULT_FLAG", false)
            val cacheFile = MediaSaveUtils.captureCacheFile
            if (cacheFile.exists()) {
                cacheFile.delete()
            }
            ToastUtils.showToast(
                context = context,
                message = faceDetectionFailedText,
                duration = Toast.LENGTH_LONG
            )
            delay(2000L)
            faceDetectError()
        } else if (faceDetectState == 0) {
            // The upload reads captureFile, so the cache is copied there on a background
            // dispatcher before the request starts.
            withContext(Dispatchers.Default) {
                // 这里的 source 是缓存路径，dest 是正式路径
                MediaSaveUtils.copyFile(MediaSaveUtils.captureCacheFile, MediaSaveUtils.captureFile)
            }
            // Any earlier request is cancelled first, so only one faceShapeCommand1 call can
            // deliver a result to this screen.
            cmd1Job.value?.cancel()
            cmd1Job.value = coroutineScope.launch {
                Repository.faceShapeCommand1(
                    file = MediaSaveUtils.captureFile,
                    onResult = { feature ->
                        coroutineScope.launch {
                            // Showing the video background also switches the progress animation to
                            // the tick and replays the analysis animation.
                            isBackGround.value = false
                            playAnalysisAnimate.value = true
                            faceShapeActivityVM.setUserFeature(feature)
                            faceShapeActivityVM.clearRecommendation()
                            // 从本地文件读取标志，如果为空则设为 true
                            val isLongTutorial = SpUtil.getBoolean2("KEY_LONG_TUTORIAL", true)
                            if (isLongTutorial) {
                                SpUtil.putBoolean2("KEY_LONG_TUTORIAL", false)
                                // vipLevel is the value captured when this effect started, not a
                                // fresh read like the one in subFinish.
                                val level = vipLevel
                                if (level == 0) {
                                    processingScreenVM.setProgress(11)
                                } else {
                                    navigateToResult(faceShapeActivityVM, toResult)
                                }
                            } else {
                                val level = vipLevel
                                if (level == 2) {
                                    navigateToResult(faceShapeActivityVM, toResult)
                                } else {
                                    val key = "KEY_FACE_SHAPE_PROCESSING_DATE"
                                    val countKey = "KEY_FACE_SHAPE_PROCESSING_COUNT"
                                    val limit = 2
                                    // A true result takes the ad path (20). Otherwise level 0 gets
                                    // the purchase page (10) and other levels still get the ad.
                                    // For example, level 1 always reaches 20, while level 2 skips
                                    // this check entirely.
                                    val adDeisplay = SpUtil.checkAndIncrementDailyCount(key, countKey, limit)
                                    if (adDeisplay) {
                                        processingScreenVM.setProgress(20)
                                    } else {
                                        if (level == 0) {
                                            processingScreenVM.setProgress(10)
                                        } else {
                                            processingScreenVM.setProgress(20)
                                        }
                                    }
                                }
                            }
                        }
                    },
                    onError = {
                        coroutineScope.launch {
                            onError()
                        }
                    }
                )
            }
        }
    }

    // Leaving the screen cancels the pending upload request, so its callbacks do not run on a
    // disposed screen.
    DisposableEffect(Unit) {
        object : DisposableEffectResult {
            override fun dispose() {
                cmd1Job.value?.cancel()
            }
        }
    }

    // Until the analysis result arrives, a looping PAG background is shown. After that, the video
    // replaces it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        if (isBackGround.value) {
            pagImageAnimateUpdate(
                modifier = Modifier.fillMaxSize(),
                path = "assets://pag/bg_01.pag",
                scaleMode = 3
            )
        } else {
            VideoPlayerView(
                modifier = Modifier.fillMaxSize(),
                video = "asset:///video/bg_02.mp4",
                resizeMode = 0
            )
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(18.dp))
        // 处理中动画
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            // Box children are drawn in order, so bg_03 sits behind the circular photo and fg_03
            // is layered over it.
            pagImageAnimateUpdate(
                modifier = Modifier.fillMaxSize(),
                path = "assets://pag/bg_03.pag"
            )
            // 用户头像
            AsyncImage(
                model = headBitmap.value,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(158.dp)
                    .border(
                        width = 3.dp,
                        color = Color.White,
                        shape = CircleShape
                    )
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            pagImageAnimateUpdate(
                modifier = Modifier.fillMaxSize(),
                path = "assets://pag/fg_03.pag"
            )
        }
        // 分析动画
        pagImageAnimateUpdate(
            modifier = Modifier
                .width(308.dp)
                .height(140.dp),
            path = "pag/faces_analysis.pag",
            repeatCount = 1,
            scaleMode = 2,
            playAnimate = playAnalysisAnimate.value,
            textList = remember {
                // Each string is paired with an index for pagImageAnimateUpdate. The list is
                // remembered so the strings are resolved only once.
                listOf(
                    4 to AndroidUtils.getStringRes(R.string.analysis_face_shape),
                    3 to AndroidUtils.getStringRes(R.string.analysis_eye_shape),
                    2 to AndroidUtils.getStringRes(R.string.analysis_lip_shape),
                    1 to AndroidUtils.getStringRes(R.string.analysis_nose_shape),
                    0 to AndroidUtils.getStringRes(R.string.analysis_completed)
                )
            }
        )
        Spacer(modifier = Modifier.height(40.dp))
        // 照片制作进度动画
        val (path, index) = if (isBackGround.value) "assets://pag/photo_making.pag" to -1 else
            "assets://pag/tick.pag" to 1
        pagImageAnimateUpdate(
            modifier = Modifier
                .size(120.dp),
            path = path,
            repeatCount = index
        )
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .height(44.dp)
                .align(Alignment.TopStart)
        ) {
            // The back icon calls onClickClose through the composition scope. It does not cancel
            // the request itself; that happens when the screen is disposed.
            Image(
                painter = painterResource(R.drawable.icon_back_no_bj),
                contentDescription = null,
                modifier = Modifier.size(30.dp).align(Alignment.CenterStart).clickable { coroutineScope.launch { onClickClose() } }
            )
        }
    }
}

/**
 * The persisted flag and the ViewModel flag are both set before onToResult, so the result screen
 * can read either one when it opens.
 */
private fun navigateToResult(vm: FaceShapeActivityVM, onToResult: () -> Unit) {
    // 设置显示结果动画标志
    SpUtil.putBoolean2("FACE_SHAPE_RESULT_ANIMATE", true)
    vm.setResultAnimate(true)
    vm.toggleExpanded()
    onToResult()
}

/**
 * Runs when a purchase page finishes. It re-reads the VIP level from the flow instead of using the
 * composed value, so a purchase just made is taken into account.
 */
private fun subFinish(
    context: android.content.Context,
    vm: FaceShapeActivityVM,
    processingScreenVM: TutorialVM,
    toResult: () -> Unit,
    onBackHome: () -> Unit,
) {
    if (context is MainActivity) {
        // From MainActivity, processing only continues if the first tab is still selected.
        // Otherwise the user is sent home and the progress is left at 12 or 13.
        if (context.isFirstTabSelected()) {
            vm.viewModelScope.launch {
                val level = PrivilegeUtil.getVipLevel().first()
                // Level 2 goes straight to the result. Any other level falls back to the ad step
                // 20, which leads to the result once the ad is closed.
                if (level == 2) {
                    navigateToResult(vm, toResult)
                } else {
                    processingScreenVM.setProgress(20)
                }
            }
        } else {
            onBackHome()
        }
    } else {
        vm.viewModelScope.launch {
            val level = PrivilegeUtil.getVipLevel().first()
            if (level == 2) {
                navigateToResult(vm, toResult)
            } else {
                processingScreenVM.setProgress(20)
            }
        }
    }
}
