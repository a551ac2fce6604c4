/*
 * Turns each chat reply into a recommendation. The reply content is parsed as JSON, then written
 * raw to the shared command-2 file on the IO dispatcher, and then the parsed object is passed to
 * the callback.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.RespChat
import com.elvolor.photo.utils.MediaSaveUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.io.FileOutputStream

class FaceShapeCommand2Collector(private val callback: (RespChat.UserRecommendation)->Unit) :
    FlowCollector<RespChat> {
    override suspend fun emit(value: RespChat) {
        onChatReceived(value)
    }

    private suspend fun onChatReceived(chat: RespChat) {
        val text = chat.content
        // 使用 Gson 将 JSON 字符串转换为 UserRecommendation 对象
        val gson = Gson()
        // Parsing comes before the file is touched, so content that fails to parse throws here and
        // leaves the old file in place.
        val recommendation = gson.fromJson(text, RespChat.UserRecommendation::class.java)
        if (MediaSaveUtils.command2File.exists()) {
            MediaSaveUtils.command2File.delete()
        }
        withContext(Dispatchers.IO) {
            FileOutputStream(MediaSaveUtils.command2File).use { fos ->
                fos.write(text.toByteArray())
            }
        }
        // The callback runs only after the file write has finished.
        callback(recommendation)
    }

}
