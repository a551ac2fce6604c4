/*
 * Declares the two POST endpoints of CloudApi, which createCloudApi and createChatApi bind to
 * different hosts.
 */
package com.elvolor.photo.data.remote

import com.elvolor.photo.data.remote.mode.response.RespChat
import com.elvolor.photo.data.remote.mode.response.RespImgAudit
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Its paths are relative, so they are appended to any path in the base URL.
 */
interface CloudApi {

    @POST("api/v2/chat")
    suspend fun postChat(@Body body: RequestBody): RespChat

    @POST("api/v1/image/content-audit")
    suspend fun auditImage(@Body body: RequestBody): RespImgAudit
}
