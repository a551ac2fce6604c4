/*
 * Turns an image URL and one integer style into JSON, posts it to the integrated-data API's
 * instructPix2Pix call and emits that single response.
 */
package com.elvolor.photo.data.remote

import com.elvolor.photo.data.remote.mode.param.ParamFaceCar
import com.elvolor.photo.data.remote.mode.response.ApiResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun carSwapFaceFlow(collector: FlowCollector<ApiResponse<*>>, imgUrl: String, style: Int) {
    val param = ParamFaceCar(imgUrl, style)
    val gson = Gson()
    val json = gson.toJson(param)
    // No media type is passed, so the body sets no content type of its own.
    val requestBody = json.toRequestBody()
    val response = ApiServiceFactory.createIntegratedDataApi().instructPix2Pix(requestBody)
    collector.emit(response)
}
