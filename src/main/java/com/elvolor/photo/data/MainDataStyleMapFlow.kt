/*
 * Each collect wraps the caller's collector in a MainDataStyleMapCollector, so the local file
 * lookups rerun on every collection and every emission.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.RespMain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MainDataStyleMapFlow(
    private val upstream: Flow<RespMain>
) : Flow<RespMain> {
    override suspend fun collect(collector: FlowCollector<RespMain>) {
        upstream.collect(MainDataStyleMapCollector(collector))
    }
}
