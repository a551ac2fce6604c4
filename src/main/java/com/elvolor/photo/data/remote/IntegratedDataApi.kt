/*
 * Declares the integrated-data endpoints: module trees, published content, an image edit, share
 * reporting and a raw text download.
 */
package com.elvolor.photo.data.remote

import com.elvolor.photo.data.remote.mode.response.ApiResponse
import com.elvolor.photo.data.remote.mode.response.FaceSwapResult
import com.elvolor.photo.data.remote.mode.response.ModuleInfoVo
import com.elvolor.photo.data.remote.mode.response.PublishContentInfoVo
import com.elvolor.photo.data.remote.mode.response.RespMain
import com.elvolor.photo.data.remote.mode.response.SubModuleResult
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The three module methods post to the same path and differ only in the type Gson parses the
 * response into, so the request body must ask for the shape that each method expects.
 */
interface IntegratedDataApi {

    /**
     * get Main module tree
     */
    @POST("/api/v1/module/getModuleTree")
    suspend fun getMainModuleTree(@Body body: RequestBody): ApiResponse<RespMain>

    /**
     * get Sub module tree
     */
    @POST("/api/v1/module/getModuleTree")
    suspend fun getSubModuleTree(@Body body: RequestBody): ApiResponse<SubModuleResult>

    /**
     * get Module Info
     */
    @POST("/api/v1/module/getModuleTree")
    suspend fun getModuleInfo(@Body body: RequestBody): ApiResponse<ModuleInfoVo>

    /**
     * list Publish Content
     */
    @POST("/api/v1/publish/content/list")
    suspend fun listPublishContent(@Body body: RequestBody): ApiResponse<List<PublishContentInfoVo>>

    /**
     * InstructPix2Pix
     */
    @POST("/api/public/v1/graphics/instruct_pix2pix")
    suspend fun instructPix2Pix(@Body body: RequestBody): ApiResponse<FaceSwapResult>

    /**
     * Report share action
     */
    @POST("/api/v1/publish/content/stat/share")
    suspend fun reportShare(@Body body: RequestBody): ApiResponse<Unit?>

    /**
     * Download string file
     */
    @Streaming
    @GET
    suspend fun downloadText(@Url url: String): ResponseBody

}
