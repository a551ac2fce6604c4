/*
 * Logs the crossDressQuery failure under the Repository tag, then rethrows it so collectors still
 * receive the error.
 */
package com.elvolor.photo.data

import com.elvolor.photo.utils.AppLogger

internal suspend fun crossDressQueryTCatch(e: Throwable) {
    AppLogger.infoWithTag(
        "Repository",
        "crossDressQuery catch: $e"
    )
    throw e
}
