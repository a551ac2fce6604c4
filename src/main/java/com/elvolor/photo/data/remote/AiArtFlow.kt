/*
 * Turns an image URL and a style list into JSON, posts it to the graphics API's intelligent-art
 * call and emits that single response to the collector.
 */
package com.elvolor.photo.data.remote

import com.elvolor.photo.data.remote.mode.param.ParamAiArt
import com.elvolor.photo.data.remote.mode.response.ApiResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun aiArtFlow(collector: FlowCollector<ApiResponse<*>>, imgUrl: String, style: IntArray) {
    val param = ParamAiArt(imgUrl, style)
    val gson = Gson()
    val json = gson.toJson(param)
    // No media type is passed, so the body sets no content type of its own.
    val requestBody = json.toRequestBody()
    val response = ApiServiceFactory.createGraphicsApi().generateIntelligentArt(requestBody)
    collector.emit(response)
}
