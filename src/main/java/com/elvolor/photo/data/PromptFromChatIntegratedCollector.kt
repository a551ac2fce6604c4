/*
 * Replaces each non-null module with its first child named prompt, forwarding null when the child
 * list is null or has no such child.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.ModuleInfoVo
import kotlinx.coroutines.flow.FlowCollector

class PromptFromChatIntegratedCollector(
    private val downstream: FlowCollector<ModuleInfoVo?>
) : FlowCollector<ModuleInfoVo> {
    override suspend fun emit(value: ModuleInfoVo) {
        downstream.emit(value.child_list?.find() { it.module_name == "prompt" })
    }
}
