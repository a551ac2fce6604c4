/*
 * Maps a response flow to a Unit flow. Every collect collects the upstream again through a fresh
 * ShareIntegratedMapCollector that wraps the caller's collector.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShareIntegratedMapFlow(private val upstream: Flow<ApiResponse<*>>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(ShareIntegratedMapCollector(collector))
    }
}
