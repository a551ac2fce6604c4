/*
 * Fetches a user's published content list. The uid is wrapped in ParamListIntegrated and
 * serialized to JSON with Gson, then sent as the request body to listPublishContent, and the
 * response is emitted to the receiving collector.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.ApiServiceFactory
import com.elvolor.photo.data.remote.mode.response.ApiResponse
import com.elvolor.photo.data.remote.mode.response.ParamListIntegrated
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun FlowCollector<ApiResponse<*>>.getListIntegrated(uid: Long) {
    val apiService = ApiServiceFactory.createIntegratedDataApi()
    val param = ParamListIntegrated(uid = uid)
    val gson = Gson()
    val json = gson.toJson(param)
    val requestBody = json.toRequestBody()
    val responseBody = apiService.listPublishContent(requestBody)
    emit(responseBody)
}
