/*
 * Catch handler for the main data flow: logs the throwable under the Repository tag and emits
 * nothing.
 */
package com.elvolor.photo.data

import com.elvolor.photo.utils.AppLogger
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<*>.logMainDataCatch(e: Throwable) {
    AppLogger.infoWithTag("Repository", "getMainData catch: $e")
}
