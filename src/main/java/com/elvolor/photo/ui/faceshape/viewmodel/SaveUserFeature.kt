/*
 * Serializes the user feature to JSON and overwrites command1File with it; write failures are only
 * printed, not rethrown.
 */
package com.elvolor.photo.ui.faceshape.viewmodel

import com.elvolor.photo.data.remote.mode.response.RespChat
import com.elvolor.photo.utils.MediaSaveUtils
import com.google.gson.Gson

fun saveUserFeature(newData: RespChat.UserFeature) {
    try {
        MediaSaveUtils.command1File.writeText(Gson().toJson(newData))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
