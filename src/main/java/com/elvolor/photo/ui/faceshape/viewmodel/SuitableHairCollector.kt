/*
 * Collector that replaces each emitted module with its first child whose text1 matches the
 * normalized season, ignoring case, and forwards that child or null.
 */
package com.elvolor.photo.ui.faceshape.viewmodel

import com.elvolor.photo.data.remote.mode.response.ModuleInfoVo
import com.elvolor.photo.ui.main.ui.faceshape.FaceShapeTags
import kotlinx.coroutines.flow.FlowCollector

class SuitableHairCollector(
    private val collector: FlowCollector<Any?>,
    private val isFemale: Boolean,
    private val season: String,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null value passes this cast, but a non-null value that is not a ModuleInfoVo throws.
        val moduleInfo = value as ModuleInfoVo?
        val defaultSeason = if (isFemale) {
            FaceShapeTags.normalizeHairstyleKey(season)
        } else {
            FaceShapeTags.normalizeHairKey(season)
        }

        // A null module, a null child_list or no match all emit null.
        collector.emit(
            moduleInfo?.child_list?.firstOrNull {
                it.text1?.equals(defaultSeason, ignoreCase = true) == true
            }
        )
    }
}
