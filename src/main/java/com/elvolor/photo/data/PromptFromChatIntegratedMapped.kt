/*
 * Turns a flow of modules into a flow of their prompt children by collecting the source through
 * PromptFromChatIntegratedCollector on every collect call.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.ModuleInfoVo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PromptFromChatIntegratedMapped(
    private val source: Flow<ModuleInfoVo>
) : Flow<ModuleInfoVo?> {
    override suspend fun collect(collector: FlowCollector<ModuleInfoVo?>) {
        source.collect(PromptFromChatIntegratedCollector(collector))
    }
}
