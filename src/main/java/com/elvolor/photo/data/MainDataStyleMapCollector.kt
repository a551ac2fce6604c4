package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.RespMain
import kotlinx.coroutines.flow.FlowCollector

internal class MainDataStyleMapCollector(
    private val downstream: FlowCollector<RespMain>
) : FlowCollector<RespMain> {
    override suspend fun emit(value: RespMain) {
        val respMain: RespMain = value
        respMain.child_list?.forEach {
            val v1Index = it.moduleId
            // Files are looked up by the parent's moduleId paired with the child's; items are
            // changed in place, then the same response is emitted.
            it.child_list?.forEach { v2Item ->
                val v2Index = v2Item.moduleId
                v2Item.resultFile = Repository.localDataSource.getStyleFolder(v1Index, v2Index)
                v2Item.originalImageFile = Repository.localDataSource.getResultFile(v1Index, v2Index)
            }
        }
        downstream.emit(respMain)
    }
}
