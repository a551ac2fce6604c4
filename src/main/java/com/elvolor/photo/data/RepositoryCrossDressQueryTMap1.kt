/*
 * Adapts an untyped Flow<Any?> into a Flow<RespGraphicsQueue>. On each collect, the downstream
 * collector is wrapped in a CrossDressQueryTMap1Collector, and that wrapper receives every source
 * value.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.RespGraphicsQueue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold wrapper: every collect re-collects source through a new
 * CrossDressQueryTMap1Collector.
 */
class RepositoryCrossDressQueryTMap1(
    private val source: Flow<Any?>,
) : Flow<RespGraphicsQueue> {
    override suspend fun collect(collector: FlowCollector<RespGraphicsQueue>) = source.collect(
        CrossDressQueryTMap1Collector(
            collector
        )
    )
}
