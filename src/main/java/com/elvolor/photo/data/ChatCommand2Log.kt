/*
 * Writes a chatCommand2 message to the app log under the Repository tag.
 */
package com.elvolor.photo.data

import com.elvolor.photo.utils.AppLogger

internal fun chatCommand2Log(string: String) {
    AppLogger.infoWithTag("Repository", "chatCommand2: $string")
}
