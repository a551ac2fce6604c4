/*
 * Builds a queue query for a task, posts it to the graphics queue API and emits the raw
 * ApiResponse to the collector.
 */
package com.elvolor.photo.data.remote

import com.elvolor.photo.data.remote.mode.param.QueueTypes
import com.elvolor.photo.data.remote.mode.param.ParamGraphicsQueueQuery
import com.elvolor.photo.data.remote.mode.response.ApiResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 以 JSON 请求体查询任务队列，并发送查询结果
 */
suspend fun FlowCollector<ApiResponse<*>>.emitCrossDressQuery(graphicsType: QueueTypes, taskId: Long) {
    val paramQueueQuery = ParamGraphicsQueueQuery.fromQueueType(graphicsType, taskId)
    // OkHttp encodes the JSON string as UTF-8 and sets no media type on the body.
    val map = Gson().toJson(paramQueueQuery).toRequestBody()

    emit(ApiServiceFactory.createGraphicsQueueApi().queryTask(map))
}
