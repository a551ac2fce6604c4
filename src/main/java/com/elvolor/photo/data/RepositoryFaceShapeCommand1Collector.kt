/*
 * Handles each RespChat from the command1 request. It parses the content as a UserFeature with
 * Gson and clears both command files. It then writes the raw JSON to command1File on the IO
 * dispatcher and passes the parsed feature to onFeature.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.RespChat
import com.elvolor.photo.utils.MediaSaveUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class RepositoryFaceShapeCommand1Collector(
    private val onFeature: (RespChat.UserFeature) -> Unit,
) : FlowCollector<RespChat> {
    override suspend fun emit(value: RespChat) {
        val jsonStr = value.content
        // Parsing comes first, so a Gson failure throws before any file is deleted or written.
        val code = Gson().fromJson(jsonStr, RespChat.UserFeature::class.java)
        if (MediaSaveUtils.command1File.exists())
            MediaSaveUtils.command1File.delete()
        // Deleting command2File too leaves only the newly written command1File on disk after this
        // emit.
        if (MediaSaveUtils.command2File.exists())
            MediaSaveUtils.command2File.delete()
        withContext(Dispatchers.IO) {
            MediaSaveUtils.command1File.outputStream().use {
                it.write(jsonStr.toByteArray())
            }
        }
        // Runs after the write has finished, back on the collector's own context, since
        // withContext returns there.
        onFeature(code)
    }
}
