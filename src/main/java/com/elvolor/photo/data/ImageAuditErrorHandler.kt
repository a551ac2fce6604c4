/*
 * Logs an image-audit failure under the Repository tag without emitting to the collector.
 */
package com.elvolor.photo.data

import com.elvolor.photo.utils.AppLogger
import kotlinx.coroutines.flow.FlowCollector

internal class ImageAuditErrorHandler<T>() {
    suspend operator fun invoke(it: FlowCollector<*>, e: Throwable) {
        AppLogger.infoWithTag("Repository", "imageAudit catch: $e")
    }
}
