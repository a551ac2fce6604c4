/*
 * Forwards each incoming ModuleInfoVo downstream as a single child module, or as null.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.ModuleInfoVo
import kotlinx.coroutines.flow.FlowCollector

class RepositoryDressUpFromChatIntegratedMap1Collector(
    private val collector: FlowCollector<ModuleInfoVo?>,
) : FlowCollector<ModuleInfoVo> {
    /**
     * Emits null when child_list is null or holds no module named dress_up. When several match,
     * only the first is forwarded.
     */
    override suspend fun emit(value: ModuleInfoVo) = collector.emit(value.child_list?.firstOrNull {
        it.module_name == "dress_up"
    })
}
