/*
 * Declares the graphics task endpoints. Creating and querying a task both return the same
 * RespGraphicsQueue shape, and unlike GraphicsApi its payload type is not nullable.
 */
package com.elvolor.photo.data.remote

import com.elvolor.photo.data.remote.mode.response.ApiResponse
import com.elvolor.photo.data.remote.mode.response.RespGraphicsQueue
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Shares DesSignatureInterceptor and the 30-second timeout with GraphicsApi, but is bound to its
 * own host.
 */
interface GraphicsQueueApi {

    /**
     * query task
     */
    @POST("/api/public/v1/graphics/task/query")
    suspend fun queryTask(@Body body: RequestBody): ApiResponse<RespGraphicsQueue>

    /**
     * create task
     */
    @POST("/api/public/v1/graphics/task/create")
    suspend fun createTask(@Body body: RequestBody): ApiResponse<RespGraphicsQueue>
}
