/*
 * Wraps an upstream flow as a Flow of RespGraphicsQueue, sending each upstream value through
 * CrossDressCreateMap1Collector whenever it is collected.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.RespGraphicsQueue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CrossDressCreateMap1(
    @PublishedApi internal val `$this$map`: Flow<Any?>
) : Flow<RespGraphicsQueue> {

    override suspend fun collect(collector: FlowCollector<RespGraphicsQueue>) {
        // Nothing runs until collect; each collect walks the upstream again with a new collector
        // around the caller's.
        `$this$map`.collect(CrossDressCreateMap1Collector(collector))
    }
}
