/*
 * Catch handler for the cartoon flow: logs the throwable under the Repository tag and emits
 * nothing.
 */
package com.elvolor.photo.data

import com.elvolor.photo.utils.AppLogger
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<*>.getMainCartoonCatch(e: Throwable) {
    AppLogger.infoWithTag("Repository", "getMainCartoon catch: $e")
}
