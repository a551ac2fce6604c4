/*
 * Forwards the other_url of each module's first child named prompt2_male, or null when the module,
 * child list or match is missing.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.ModuleInfoVo
import kotlinx.coroutines.flow.FlowCollector

class Prompt2MaleFromChatIntegratedCollector(
    private val downstream: FlowCollector<String?>
) : FlowCollector<ModuleInfoVo?> {
    override suspend fun emit(value: ModuleInfoVo?) {
        downstream.emit(value?.child_list?.find() { it.module_name == "prompt2_male" }?.other_url)
    }
}
