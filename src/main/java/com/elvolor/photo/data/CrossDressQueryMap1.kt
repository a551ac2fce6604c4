/*
 * Wraps an upstream flow as a Flow of RespGraphicsQueue, routing every value through
 * CrossDressQueryMap1Collector on each collect.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.RespGraphicsQueue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CrossDressQueryMap1(
    private val `$this$map`: Flow<Any?>
) : Flow<RespGraphicsQueue> {

    override suspend fun collect(collector: FlowCollector<RespGraphicsQueue>) {
        // Each collect re-collects the upstream with a fresh collector wrapping the caller's.
        `$this$map`.collect(CrossDressQueryMap1Collector(collector))
    }
}
