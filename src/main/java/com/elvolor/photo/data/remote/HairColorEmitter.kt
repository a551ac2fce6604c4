/*
 * Sends a hair-coloring request: the image URL, style code, h, s and v ratios and v divisor are
 * packed into one parameter object, serialized to JSON with Gson, and the graphics API response is
 * emitted.
 */
package com.elvolor.photo.data.remote

import com.elvolor.photo.data.remote.mode.param.ParamGraphicsHairColor
import com.elvolor.photo.data.remote.mode.response.ApiResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.RequestBody.Companion.toRequestBody

/** 头发染色 */
internal suspend fun FlowCollector<ApiResponse<*>>.emitHairColor(
    imgUrl: String,
    styleCode: String,
    hRatio: Float,
    sRatio: Float,
    vRatio: Float,
    vDivisor: Float,
) {
    val param = ParamGraphicsHairColor(
        imgUrl = imgUrl,
        style_code = styleCode,
        h_ratio = hRatio,
        s_ratio = sRatio,
        v_ratio = vRatio,
        v_divisor = vDivisor,
    )
    val b = Gson().toJson(param).toRequestBody()
    emit(ApiServiceFactory.createGraphicsApi().getHairColor(b))
}
