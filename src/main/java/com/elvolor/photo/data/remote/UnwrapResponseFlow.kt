/*
 * Adapts a flow of API responses into a flow of unwrapped values. Each upstream item goes through
 * ResponseUnwrapper, in order, as it is collected.
 */
package com.elvolor.photo.data.remote

import app.api.ResponseUnwrapper
import com.elvolor.photo.data.remote.mode.response.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnwrapResponseFlow(
    private val upstream: Flow<ApiResponse<*>>
) : Flow<Any?> {

    /**
     * Nothing runs until this is collected, and each collection starts the upstream flow again.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value ->
            val unwrapped = ResponseUnwrapper.unwrap(value)
            collector.emit(unwrapped)
        }
    }
}
