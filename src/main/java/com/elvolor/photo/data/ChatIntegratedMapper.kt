/*
 * Forwards each incoming value to the downstream collector as a ModuleInfoVo.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.ModuleInfoVo
import kotlinx.coroutines.flow.FlowCollector

internal class ChatIntegratedMapper(
    private val downstream: FlowCollector<ModuleInfoVo>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // This cast throws for null or any other type, which ends collection. After it, value is
        // smart-cast for the emit.
        value as ModuleInfoVo
        downstream.emit(value)
    }
}
