/*
 * Turns a nullable ModuleInfoVo flow into prompt2_female URLs, or null where one is absent.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.ModuleInfoVo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class Prompt2FemaleFromChatFlow<T>(
    private val `$this_unsafeTransform`: Flow<ModuleInfoVo?>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each collect call creates a fresh Prompt2FemaleFromChatCollector.
        `$this_unsafeTransform`.collect(Prompt2FemaleFromChatCollector(collector))
    }
}
