/*
 * Catch handler for a Photo flow that only logs the error, so the flow ends without emitting a
 * value.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.local.db.Photo
import com.elvolor.photo.utils.AppLogger
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Photo>.uploadAndUpdatePhotoCatch(e: Throwable) {
    AppLogger.infoWithTag("Repository", "uploadAndUpdatePhoto catch: $e")
}
