/*
 * Adapts an API-response collector to a plain one: each response goes through unwrap, and the
 * result is forwarded downstream.
 */
package com.elvolor.photo.data

import app.api.unwrap
import com.elvolor.photo.data.remote.mode.response.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

class ListIntegratedMapCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<ApiResponse<*>> {

    override suspend fun emit(value: ApiResponse<*>) {
        val unwrapped = unwrap(value)
        collector.emit(unwrapped)
    }
}
