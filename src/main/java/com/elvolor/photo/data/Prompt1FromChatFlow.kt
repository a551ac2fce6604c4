/*
 * Turns a nullable ModuleInfoVo flow into prompt1 URLs, emitting one per upstream value.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.ModuleInfoVo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 从 ModuleInfoVo 的 child_list 中取出 prompt1 模块的 other_url；不存在则发出 null
 */
internal class Prompt1FromChatFlow<T>(
    private val `$this_unsafeTransform`: Flow<ModuleInfoVo?>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Upstream is collected only when this flow is collected, with a fresh
        // Prompt1FromChatCollector each time.
        `$this_unsafeTransform`.collect(Prompt1FromChatCollector(collector))
    }
}
