/*
 * Logs any throwable from the cross dress create flow under the Repository tag and emits nothing.
 */
package com.elvolor.photo.data

import com.elvolor.photo.utils.AppLogger
import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal suspend fun FlowCollector<*>.crossDressCreateCatch(e: Throwable) {
    // No value is emitted, so collectors see completion with no error.
    AppLogger.infoWithTag("Repository", "crossDressCreate catch: $e")
}
