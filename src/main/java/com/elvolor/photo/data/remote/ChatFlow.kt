/*
 * Wraps one message and a model name in a chat parameter, posts it as JSON to the chat API and
 * emits the reply once.
 */
package com.elvolor.photo.data.remote

import com.elvolor.photo.data.remote.mode.param.ParamChat
import com.elvolor.photo.data.remote.mode.response.RespChat
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun chatFlow(
    collector: FlowCollector<RespChat>,
    message: ParamChat.Message,
    model: String
) {
    val paramChat = ParamChat(
        listOf(message),
        System.currentTimeMillis().toString(),
        false,
        4,
        model
    )
    val gson = Gson()
    val json = gson.toJson(paramChat)
    val requestBody = json.toRequestBody()
    val response = ApiServiceFactory.createChatApi().postChat(requestBody)
    collector.emit(response)
}
