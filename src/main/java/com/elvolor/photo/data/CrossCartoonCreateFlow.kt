/*
 * Presents an untyped source flow as a flow of RespGraphicsQueue, routing every value through
 * CrossCartoonCreateMapper before the caller's collector.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.RespGraphicsQueue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CrossCartoonCreateFlow(
    private val source: Flow<Any?>,
) : Flow<RespGraphicsQueue> {
    override suspend fun collect(collector: FlowCollector<RespGraphicsQueue>) {
        source.collect(CrossCartoonCreateMapper(collector))
    }
}
