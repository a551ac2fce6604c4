/*
 * On each collect, collects the upstream ApiResponse flow through HairColorMapCollector, so the
 * unwrapped values reach the given collector.
 */
package com.elvolor.photo.data.remote

import com.elvolor.photo.data.remote.mode.response.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HairColorMapFlow(
    private val upstream: Flow<ApiResponse<*>>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(HairColorMapCollector(collector))
    }
}
