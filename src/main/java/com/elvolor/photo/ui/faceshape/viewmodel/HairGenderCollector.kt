/*
 * Forwards, for each emitted module, its first child named "female" or "male" as female picks, or
 * null when none matches or the module is null.
 */
package com.elvolor.photo.ui.faceshape.viewmodel

import com.elvolor.photo.data.remote.mode.response.ModuleInfoVo
import kotlinx.coroutines.flow.FlowCollector

class HairGenderCollector(
    private val downstream: FlowCollector<Any?>,
    private val female: Boolean
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val target = (value as ModuleInfoVo?)?.child_list?.firstOrNull {
            it.module_name == if (female) "female" else "male"
        }
        downstream.emit(target)
    }
}
