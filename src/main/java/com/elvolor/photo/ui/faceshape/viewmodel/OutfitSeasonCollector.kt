/*
 * Turns each upstream ModuleInfoVo into one randomly chosen child outfit whose text1 matches the
 * normalized season, skipping the outfit the view model shows now. It emits null for null input, a
 * missing child list or no match.
 */
package com.elvolor.photo.ui.faceshape.viewmodel

import com.elvolor.photo.data.remote.mode.response.ModuleInfoVo
import com.elvolor.photo.ui.main.ui.faceshape.FaceShapeTags
import kotlinx.coroutines.flow.FlowCollector

class OutfitSeasonCollector(
    private val collector: FlowCollector<Any?>,
    private val isFemale: Boolean,
    private val vm: FaceShapeActivityVM,
    private val season: String,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val moduleInfo = value as ModuleInfoVo?
        val normalizedSeason = if (isFemale) {
            FaceShapeTags.normalizeSeasonOutfitKey(vm.seasonState.value, season)
        } else {
            FaceShapeTags.normalizeSeasonLookKey(vm.seasonState.value, season)
        }

        // Pick a matching outfit other than the one currently shown
        collector.emit(
            moduleInfo?.child_list?.shuffled()?.firstOrNull { outfit ->
                vm.outfitState.value?.moduleName != outfit.module_name &&
                    outfit.text1?.equals(normalizedSeason, ignoreCase = true) == true
            }
        )
    }
}
