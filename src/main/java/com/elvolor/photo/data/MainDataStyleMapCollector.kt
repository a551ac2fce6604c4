/*
 * Collector that fills in each style item's result file and original image file from local
 * storage, then forwards the same mutated response.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.RespMain
import kotlinx.coroutines.flow.FlowCollector

internal class MainDataStyleMapCollector(
    private val downstream: FlowCollector<RespMain>
) : FlowCollector<RespMain> {
    override suspend fun emit(value: RespMain) {
        value.child_list?.forEach {
            val categoryId = it.moduleId
            it.child_list?.forEach { v2Item ->
                val styleId = v2Item.moduleId
                // Lookups are keyed by category moduleId and style moduleId, so 2 categories with
                // 3 styles each give 6 lookup pairs; a null list at either level is skipped.
                v2Item.resultFile = Repository.localDataSource.getResultFile(categoryId, styleId)
                v2Item.originalImageFile = Repository.localDataSource.getOriginalImageFile(categoryId, styleId)
            }
        }
        downstream.emit(value)
    }
}
