/*
 * Wraps a module flow so that values pass through Prompt2MaleFromChatIntegratedCollector, yielding
 * prompt2_male child URLs.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.ModuleInfoVo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Prompt2MaleFromChatIntegratedMapped(
    private val source: Flow<ModuleInfoVo?>
) : Flow<String?> {
    /**
     * Each collect call collects the source again, and nothing runs before it.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(Prompt2MaleFromChatIntegratedCollector(collector))
    }
}
