/*
 * Wraps an image URL in an audit parameter, serializes it to a JSON request body with Gson, and
 * emits the cloud API's audit response into the collector.
 */
package com.elvolor.photo.data.remote

import com.elvolor.photo.data.remote.mode.param.ParamImageAudit
import com.elvolor.photo.data.remote.mode.response.RespImgAudit
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.RequestBody.Companion.toRequestBody

/** 图片审核 -> RespImgAudit */
internal suspend fun FlowCollector<RespImgAudit>.emitImageAudit(imgUrl: String) {
    val param = ParamImageAudit(imgUrl)
    val b = Gson().toJson(param).toRequestBody()
    emit(ApiServiceFactory.createCloudApi().auditImage(b))
}
