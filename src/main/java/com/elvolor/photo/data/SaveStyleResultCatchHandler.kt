/*
 * Logs the throwable under the Repository tag, and emits nothing to the given collector.
 */
package com.elvolor.photo.data

import com.elvolor.photo.utils.AppLogger
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class SaveStyleResultCatchHandler {
    suspend operator fun invoke(collector: FlowCollector<File>, e: Throwable) {
        AppLogger.infoWithTag("Repository", "saveStyleResult catch: $e")
    }
}
