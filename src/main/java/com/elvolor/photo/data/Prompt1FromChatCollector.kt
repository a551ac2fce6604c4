/*
 * Maps each possibly null module to the other_url of its first prompt1 child.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.ModuleInfoVo
import kotlinx.coroutines.flow.FlowCollector

internal class Prompt1FromChatCollector(
    private val `$downstream`: FlowCollector<String?>
) : FlowCollector<ModuleInfoVo?> {
    override suspend fun emit(value: ModuleInfoVo?) {
        // A null module, a missing child_list, no prompt1 child or a null other_url each emit
        // null, and no value is dropped.
        `$downstream`.emit(
            value?.let {
                // 提取模块数据
                it.child_list
                    ?.firstOrNull { it.module_name == "prompt1" }
                    ?.other_url
            }
        )
    }
}
