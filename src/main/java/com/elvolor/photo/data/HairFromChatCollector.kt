/*
 * Picks the hair child module out of each ModuleInfoVo and forwards it, or forwards null.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.ModuleInfoVo
import kotlinx.coroutines.flow.FlowCollector

internal class HairFromChatCollector(
    private val `$downstream`: FlowCollector<ModuleInfoVo?>
) : FlowCollector<ModuleInfoVo> {
    override suspend fun emit(value: ModuleInfoVo) {
        // Only the first match counts, and a null child_list also yields null.
        `$downstream`.emit(
            value.child_list?.firstOrNull { it.module_name == "hair" }
        )
    }
}
