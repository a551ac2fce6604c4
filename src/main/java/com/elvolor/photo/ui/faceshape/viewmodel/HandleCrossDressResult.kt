/*
 * Waits for a queued cross-dress task to finish through queryCrossDressResult, then switches to
 * the main dispatcher and calls onSucceed with the video URL, or onError when the URL is null or
 * empty.
 */
package com.elvolor.photo.ui.faceshape.viewmodel

import com.elvolor.photo.data.remote.mode.param.QueueTypes
import com.elvolor.photo.data.remote.mode.response.RespGraphicsQueue
import com.elvolor.photo.utils.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FaceShapeActivityVM.handleCrossDressResult(
    respGraphicsQueue: RespGraphicsQueue,
    onError: () -> Unit,
    onSucceed: (String) -> Unit
) {
    AppLogger.infoWithTag("queuetime", respGraphicsQueue.queueTime.toString())

    // Queue time is in seconds and is passed as milliseconds, so 4 becomes 4000 ms of initial
    // wait.
    val videoUrl = queryCrossDressResult(
        QueueTypes.CROSS_DRESS,
        respGraphicsQueue.taskId,
        respGraphicsQueue.queueTime * 1000L
    )

    if (!videoUrl.isNullOrEmpty()) {
        withContext(Dispatchers.Main) {
            onSucceed(videoUrl)
        }
    } else {
        withContext(Dispatchers.Main) {
            onError()
        }
    }
}
