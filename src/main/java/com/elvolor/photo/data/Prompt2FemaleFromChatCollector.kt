/*
 * Maps each possibly null module to the other_url of its first prompt2_female child.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.ModuleInfoVo
import kotlinx.coroutines.flow.FlowCollector

internal class Prompt2FemaleFromChatCollector(
    private val `$downstream`: FlowCollector<String?>
) : FlowCollector<ModuleInfoVo?> {
    override suspend fun emit(value: ModuleInfoVo?) {
        // Works like the prompt1 collector with only the module name changed, so any missing link
        // in the chain emits null instead of dropping the value.
        `$downstream`.emit(
            value?.let {
                // 提取模块数据
                it.child_list
                    ?.firstOrNull { it.module_name == "prompt2_female" }
                    ?.other_url
            }
        )
    }
}
