/*
 * Maps a flow of ModuleInfoVo to each value's dress_up child module, or null. On every collect,
 * the downstream collector is wrapped in the matching Map1Collector.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.ModuleInfoVo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RepositoryDressUpFromChatIntegratedMap1(
    private val source: Flow<ModuleInfoVo>,
) : Flow<ModuleInfoVo?> {
    override suspend fun collect(collector: FlowCollector<ModuleInfoVo?>) = source.collect(
        RepositoryDressUpFromChatIntegratedMap1Collector(
            collector
        )
    )
}
