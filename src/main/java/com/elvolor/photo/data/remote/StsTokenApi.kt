/*
 * Declares the endpoint that fetches an STS token.
 */
package com.elvolor.photo.data.remote

import com.elvolor.photo.data.remote.mode.response.ApiResponse
import com.elvolor.photo.data.remote.mode.response.RespXkey
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Built only by createXkeysApi, so its requests pass through EncryptingInterceptor; its relative
 * path keeps any path in the base URL.
 */
interface StsTokenApi {

    /**
     * get sts token
     */
    @POST("api/v1/oss/sts_token")
    suspend fun getStsToken(@Body body: RequestBody): ApiResponse<RespXkey>
}
