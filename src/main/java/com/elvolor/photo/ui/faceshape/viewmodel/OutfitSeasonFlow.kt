/*
 * Wraps a source flow so each collection routes values through OutfitSeasonCollector, which reads
 * the view model's season and outfit state on every emission.
 */
package com.elvolor.photo.ui.faceshape.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OutfitSeasonFlow(
    private val source: Flow<Any?>,
    private val isFemale: Boolean,
    private val vm: FaceShapeActivityVM,
    private val season: String,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(OutfitSeasonCollector(collector, isFemale, vm, season))
    }
}
