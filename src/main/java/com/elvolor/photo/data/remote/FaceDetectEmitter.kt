/*
 * Builds a face-detection request from an image URL, serializes it to a JSON request body with
 * Gson, and emits the graphics API's response into the calling flow collector.
 */
package com.elvolor.photo.data.remote

import com.elvolor.photo.data.remote.mode.param.ParamGraphicsFaceDetect
import com.elvolor.photo.data.remote.mode.response.ApiResponse
import com.elvolor.photo.data.remote.mode.response.RespGraphicsFaceDetect
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.RequestBody.Companion.toRequestBody

/** 人脸检测 -> ApiResponse<RespGraphicsFaceDetect> */
internal suspend fun FlowCollector<ApiResponse<RespGraphicsFaceDetect?>>.emitFaceDetect(
    imgUrl: String,
) {
    val param = ParamGraphicsFaceDetect(imgUrl)
    // No media type is passed to toRequestBody.
    val b = Gson().toJson(param).toRequestBody()
    emit(ApiServiceFactory.createGraphicsApi().detectFace(b))
}
