/*
 * Passes each API response through unwrap and then signals Unit to the wrapped collector, so if
 * unwrap throws, no Unit is emitted.
 */
package com.elvolor.photo.data

import app.api.unwrap
import com.elvolor.photo.data.remote.mode.response.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

class ShareIntegratedMapCollector(private val collector: FlowCollector<Unit>) : FlowCollector<ApiResponse<*>> {
    override suspend fun emit(value: ApiResponse<*>) {
        unwrap(value)
        collector.emit(Unit)
    }
}
