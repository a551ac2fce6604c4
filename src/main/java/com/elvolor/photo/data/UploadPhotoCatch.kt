/*
 * Logs the given throwable's string form under the Repository tag.
 */
package com.elvolor.photo.data

import com.elvolor.photo.utils.AppLogger

internal fun uploadPhotoCatch(it: Throwable) {
    AppLogger.infoWithTag("Repository", "uploadPhoto catch: $it")
}
