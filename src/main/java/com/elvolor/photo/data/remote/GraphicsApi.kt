/*
 * Declares the signed graphics endpoints. Each takes a prebuilt request body and wraps a nullable
 * payload in ApiResponse, so a successful call may still carry no data.
 */
package com.elvolor.photo.data.remote

import com.elvolor.photo.data.remote.mode.response.ApiResponse
import com.elvolor.photo.data.remote.mode.response.RespAiArt
import com.elvolor.photo.data.remote.mode.response.RespGraphicsFaceDetect
import com.elvolor.photo.data.remote.mode.response.RespHairColor
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Built only by createGraphicsApi, with DesSignatureInterceptor and a 30-second timeout.
 */
interface GraphicsApi {

    /**
     * face detect api
     */
    @POST("/api/public/v1/graphics/face_detect")
    suspend fun detectFace(@Body body: RequestBody): ApiResponse<RespGraphicsFaceDetect?>

    /**
     * intelligent art
     */
    @POST("/api/public/v1/graphics/intelligent_art")
    suspend fun generateIntelligentArt(@Body body: RequestBody): ApiResponse<RespAiArt?>

    /**
     * hair-color
     */
    @POST("/api/public/v1/graphics/hair_color")
    suspend fun getHairColor(@Body body: RequestBody): ApiResponse<RespHairColor?>
}
