/*
 * Catch handler for face detection: logs the error under the Repository tag and emits a fallback
 * result instead of rethrowing.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.FaceDetectResult
import com.elvolor.photo.utils.AppLogger
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<FaceDetectResult>.faceDetectCatch(e: Throwable) {
    AppLogger.infoWithTag(
        "Repository",
        "faceDetect catch: $e"
    )
    // The flow then completes normally with this value, so collectors see -1 here rather than an
    // exception.
    emit(FaceDetectResult(-1, ""))
}
