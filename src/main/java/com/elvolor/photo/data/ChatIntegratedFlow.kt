/*
 * Presents an untyped source flow as a flow of ModuleInfoVo by collecting the source through
 * ChatIntegratedMapper into the caller's collector.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.ModuleInfoVo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChatIntegratedFlow(
    private val source: Flow<Any?>,
) : Flow<ModuleInfoVo> {
    override suspend fun collect(collector: FlowCollector<ModuleInfoVo>) {
        source.collect(ChatIntegratedMapper(collector))
    }
}
