/*
 * Its nullable output type matches the input type of the prompt1 and prompt2_female flows.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.ModuleInfoVo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 从 ModuleInfoVo 的 child_list 中提取 hair 模块；不存在则发出 null
 */
internal class HairFromChatFlow<T>(
    private val `$this_unsafeTransform`: Flow<ModuleInfoVo>
) : Flow<ModuleInfoVo?> {
    override suspend fun collect(collector: FlowCollector<ModuleInfoVo?>) {
        // Emits exactly one value per upstream value, because an absent module gives null rather
        // than being skipped.
        `$this_unsafeTransform`.collect(HairFromChatCollector(collector))
    }
}
