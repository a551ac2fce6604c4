/*
 * Top-level helpers for resource strings, device facts, links, styled text and the Play in-app
 * review, all reaching the app through App.instance or a passed Context. The review runs in two
 * asynchronous steps. requestInAppReview asks Play for a ReviewInfo, and its listener hands the
 * finished task to onReviewFlowResult. On success that launches the review UI, and its completion
 * is logged by onReviewLaunchResult. The AndroidUtils object at the end forwards to these
 * functions, so callers can use either form.
 */
package com.elvolor.photo.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import com.elvolor.photo.App
import com.elvolor.photo.view.GradientTextSpan
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import java.util.UUID

/**
 * Returns the secure ANDROID_ID, or a fresh random UUID when the resolver gives null; that
 * fallback is not stored, so each such call returns a different value.
 */
fun getAndroidId(): String {
    // 尝试获取 android_id
    val androidId = Settings.Secure.getString(
        App.instance.getAppContentResolver(),
        Settings.Secure.ANDROID_ID
    )
    // 如果 android_id 为 null，则生成一个随机 UUID
    return androidId ?: UUID.randomUUID().toString()
}


fun getStringRes(resId: Int): String {
    return App.instance.getAppResources().getString(resId)
}

fun getString(resId: Int) = getStringRes(resId)

/**
 * The spread operator passes formatArgs on as separate arguments, so getString sees each value
 * rather than one array.
 */
fun getFormattedString(resId: Int, vararg formatArgs: Any): String {
    return App.instance.getAppResources().getString(resId, *formatArgs)
}

fun hasFrontCamera(context: Context): Boolean {
    val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    // any stops at the first camera whose LENS_FACING is front; an empty camera list gives false.
    return cameraManager.cameraIdList.any { id ->
        val characteristics = cameraManager.getCameraCharacteristics(id)
        characteristics.get(CameraCharacteristics.LENS_FACING) ==
                CameraCharacteristics.LENS_FACING_FRONT
    }
}


fun openUrl(context: Context, url: String): Boolean {
    val webIntent = Intent().apply {
        action = Intent.ACTION_VIEW
        data = Uri.parse(url)
    }

    // The chooser starts only when some activity can handle the VIEW intent; without this check
    // startActivity would throw, and returning false tells the caller no app opened the link.
    if (webIntent.resolveActivity(context.packageManager) != null) {
        context.startActivity(
            Intent.createChooser(webIntent, "")
        )
        return true
    }
    return false
}


fun requestInAppReview(activity: Activity) {
    // 1. 获取 ReviewManager
    val reviewManager = ReviewManagerFactory.create(activity)

    // 2. 发起请求对象（Task）
    val requestReviewFlow = reviewManager.requestReviewFlow()
    requestReviewFlow.addOnCompleteListener { request: Task<ReviewInfo> ->
        onReviewFlowResult(
            reviewManager,
            activity,
            request
        )
    }
}

fun onReviewFlowResult(
    reviewManager: ReviewManager,
    activity: Activity,
    request: Task<ReviewInfo>
) {
    if (request.isSuccessful) {
        // request.result 就是返回的 ReviewInfo
        val reviewInfo = request.result

        // 3. 请求成功后，调用 launchReviewFlow() 启动评价流程
        val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
        flow.addOnCompleteListener { task ->
            onReviewLaunchResult(task)
        }
    } else {
        // 请求失败的话，记录日志
        val errorCode =
            (request.exception as ReviewException).errorCode
        AppLogger.infoWithTag("openGooglePlay", "task unSuccessful e=${request.exception}")
    }
}

fun onReviewLaunchResult(flow: Task<Void>) {
    // 第 4 步：评价流程结束
    AppLogger.infoWithTag("openGooglePlay", "flow OnComplete")
}

/**
 * The extension and makeLinkSpannable(text) would both compile to a static
 * makeLinkSpannable(String) in this file's class, so the extension gets another JVM name to avoid
 * the clash.
 */
@JvmName("makeLinkSpannableOf")
fun String.makeLinkSpannable() = makeLinkSpannable(this)

fun makeLinkSpannable(text: String): SpannableString {
    val spannable = SpannableString(text)

    val myLink = GradientTextSpan(text)
    // The span covers the whole text from 0 to its length, and EXCLUSIVE_EXCLUSIVE keeps text
    // inserted at either edge outside it.
    spannable.setSpan(myLink, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    return spannable
}

/** The functions above under the object name most callers use. */
object AndroidUtils {
    /**
     * On the JVM the getter would be named getAndroidId, the same as the function below, so it is
     * renamed androidId2; each read calls getAndroidId again.
     */
    @get:JvmName("androidId2") val androidId: String get() = getAndroidId()
    fun getAndroidId() = com.elvolor.photo.utils.getAndroidId()
    fun getString(resId: Int) = getStringRes(resId)
    fun getStringRes(resId: Int) = com.elvolor.photo.utils.getStringRes(resId)
    fun getFormattedString(resId: Int, vararg formatArgs: Any) =
        com.elvolor.photo.utils.getFormattedString(resId, *formatArgs)
    fun openUrl(context: Context, url: String) = com.elvolor.photo.utils.openUrl(context, url)
    fun requestInAppReview(activity: Activity) = com.elvolor.photo.utils.requestInAppReview(activity)
    fun makeLinkSpannable(text: String) = com.elvolor.photo.utils.makeLinkSpannable(text)

    /** No paywall scene "21" is offered, so it is off. */
    val scene21Enabled = false
}
