/*
 * Reports a share for the given cid by wrapping it in a parameter object, serializing that to JSON
 * with Gson and posting it as the request body. The raw API response is then emitted to the
 * receiving collector without any checks.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.ApiServiceFactory
import com.elvolor.photo.data.remote.mode.response.ApiResponse
import com.elvolor.photo.data.remote.mode.response.ParamShareIntegrated
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun FlowCollector<ApiResponse<*>>.shareIntegratedBlock(cid: Long) {
    val param = ParamShareIntegrated(cid = cid)
    val jsonPara = Gson().toJson(param)
    val toRequestBody = jsonPara.toRequestBody()
    val result = ApiServiceFactory.createIntegratedDataApi().reportShare(toRequestBody)
    emit(result)
}
