/*
 * Casts each upstream value to ModuleInfoVo and emits its first child whose module_name is
 * "female" or "male" by the flag. It emits null when the value, its list or a match is missing.
 */
package com.elvolor.photo.ui.faceshape.viewmodel

import com.elvolor.photo.data.remote.mode.response.ModuleInfoVo
import kotlinx.coroutines.flow.FlowCollector

class OutfitGenderCollector(
    private val collector: FlowCollector<Any?>,
    private val isFemale: Boolean,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val moduleInfo = value as ModuleInfoVo?
        collector.emit(
            moduleInfo?.child_list?.firstOrNull { it.module_name == if (isFemale) "female" else "male" }
        )
    }
}
