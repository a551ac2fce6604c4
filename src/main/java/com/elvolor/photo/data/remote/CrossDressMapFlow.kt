/*
 * Presents an ApiResponse flow as a flow of unwrapped values, unwrapping each item as it arrives.
 */
package com.elvolor.photo.data.remote

import com.elvolor.photo.data.remote.mode.response.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将上游的 ApiResponse 逐个解包后转发给下游
 */
class CrossDressMapFlow(private val source: Flow<ApiResponse<*>>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Runs in the caller's coroutine and adds no buffering.
        source.collect(CrossDressMapCollector(collector))
    }
}
