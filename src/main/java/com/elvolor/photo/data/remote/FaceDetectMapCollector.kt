/*
 * Wraps a downstream collector so each incoming ApiResponse goes through ResponseUnwrapper, and
 * only the unwrapped result reaches downstream.
 */
package com.elvolor.photo.data.remote

import app.api.ResponseUnwrapper
import com.elvolor.photo.data.remote.mode.response.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * FaceDetectMapFlow 使用的 Collector：解包响应后发送给下游
 */
class FaceDetectMapCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<ApiResponse<*>> {
    /**
     * Returns once the downstream has consumed the value.
     */
    override suspend fun emit(value: ApiResponse<*>) {
        downstream.emit(ResponseUnwrapper.unwrap(value))
    }
}
