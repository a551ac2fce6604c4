/*
 * Presents an API-response flow as a flow of unwrapped values by collecting the source through
 * ListIntegratedMapCollector on every collect call.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListIntegratedMappedFlow(
    private val source: Flow<ApiResponse<*>>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(
            ListIntegratedMapCollector(collector)
        )
    }
}
