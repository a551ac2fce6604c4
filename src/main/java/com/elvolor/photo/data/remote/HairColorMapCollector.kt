/*
 * Passes each ApiResponse through unwrap and emits the returned value, which may be null, to the
 * downstream collector.
 */
package com.elvolor.photo.data.remote

import com.elvolor.photo.data.remote.mode.response.ApiResponse
import kotlinx.coroutines.flow.FlowCollector
import app.api.unwrap

class HairColorMapCollector(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<ApiResponse<*>> {
    override suspend fun emit(value: ApiResponse<*>) {
        collector.emit(unwrap(value))
    }
}
