/*
 * Logs a fixed message under the Repository tag; no throwable is passed in, so error details are
 * not logged.
 */
package com.elvolor.photo.data

import com.elvolor.photo.utils.AppLogger
import kotlinx.coroutines.flow.FlowCollector

/**
 * 打印错误
 */
internal suspend inline fun FlowCollector<*>.logMainFaceShapeCatch() {
    AppLogger.infoWithTag("Repository", "getMainFaceShape")
}
