/*
 * Sends the captured file and style URL as a cross-dress request and hands each emitted queue to
 * callBack through QueueCollector; any failure reports null instead.
 */
package com.elvolor.photo.ui.faceshape.viewmodel

import com.elvolor.photo.data.Repository
import com.elvolor.photo.data.remote.mode.response.RespGraphicsQueue
import com.elvolor.photo.utils.MediaSaveUtils
import kotlinx.coroutines.flow.catch

internal suspend fun crossDressCreateBody(
    styleUrl: String,
    callBack: (RespGraphicsQueue?) -> Unit
) {
    try {
        val file = MediaSaveUtils.captureFile
        val requestFlow = Repository.crossDressCreate(file, styleUrl) {
            callBack(null)
        }
        // catch only sees upstream failures; an exception thrown by callBack during collect skips
        // it and reaches the outer catch.
        requestFlow
            .catch { throwable ->
                callBack(null)
            }
            .collect(QueueCollector(callBack))
    } catch (error: Exception) {
        error.printStackTrace()
        callBack(null)
    }
}
