/*
 * Logs a failure from the hair-create flow under the Repository tag.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.RespHairColor
import com.elvolor.photo.utils.AppLogger
import kotlinx.coroutines.flow.FlowCollector

internal class HairCreateErrorHandler<T>() {
    /**
     * The collector is never used, so nothing is emitted after the failure.
     */
    suspend operator fun invoke(flow: FlowCollector<RespHairColor>, e: Throwable) {
        AppLogger.infoWithTag("Repository", "crossDressCreate catch: $e")
    }
}
