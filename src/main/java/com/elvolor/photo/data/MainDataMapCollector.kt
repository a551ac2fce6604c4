/*
 * Collector behind MainDataMapFlow: records usage of every category through Repository, then
 * forwards the same response downstream; a null child list only skips the recording.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.RespMain
import com.elvolor.photo.data.remote.mode.response.RespMainCategory
import kotlinx.coroutines.flow.FlowCollector

internal class MainDataMapCollector(
    private val downstream: FlowCollector<RespMain>
) : FlowCollector<RespMain> {
    override suspend fun emit(value: RespMain) {
        val respMain: RespMain = value
        respMain.child_list?.forEach { respMainChild: RespMainCategory ->
            Repository.recordCategoryUsageOf(respMainChild)
        }
        downstream.emit(respMain)
    }
}
