package com.elvolor.photo.ui.faceshape.viewmodel

import com.elvolor.photo.data.remote.mode.response.ModuleInfoVo
import kotlinx.coroutines.flow.FlowCollector

private class SuitableHairCollector(
    private val downstream: FlowCollector<ModuleInfoVo?>,
    private val female: Boolean
) : FlowCollector<ModuleInfoVo?> {

    /**
     * Emits null if the value or its child list is null, or no entry matches the gender. Otherwise
     * it emits the first match.
     */
    override suspend fun emit(value: ModuleInfoVo?) {
        val target = value?.child_list?.firstOrNull {
            it.module_name == if (female) "female" else "male"
        }
        downstream.emit(target)
    }
}
