/*
 * Catch handler for a Boolean flow: it reports the failure by emitting false, then logs the error.
 */
package com.elvolor.photo.data

import com.elvolor.photo.utils.AppLogger
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Boolean>.simpleAddPhotoCatch(e: Throwable) {
    emit(false)
    AppLogger.infoWithTag("Repository", "simpleAddPhoto catch: $e")
}
