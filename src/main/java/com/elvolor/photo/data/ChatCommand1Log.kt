/*
 * Writes a chatCommand1 message to the app log under the Repository tag.
 */
package com.elvolor.photo.data

import com.elvolor.photo.utils.AppLogger

internal fun chatCommand1Log(string: String) {
    AppLogger.infoWithTag("Repository", "chatCommand1: $string")
}
