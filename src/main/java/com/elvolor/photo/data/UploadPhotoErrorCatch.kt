/*
 * Logs the throwable under the Repository tag, then invokes the onError callback.
 */
package com.elvolor.photo.data

import com.elvolor.photo.utils.AppLogger

internal fun uploadPhotoErrorCatch(
    it: Throwable,
    onError: () -> Unit
) {
    AppLogger.infoWithTag("Repository", "uploadPhoto catch: $it")
    onError()
}
