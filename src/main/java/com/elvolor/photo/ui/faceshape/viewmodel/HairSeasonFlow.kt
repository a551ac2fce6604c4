/*
 * Wraps a source flow so each collection feeds every upstream value through a
 * SuitableHairCollector that gets the gender flag and season string.
 */
package com.elvolor.photo.ui.faceshape.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HairSeasonFlow(
    private val source: Flow<Any?>,
    private val isFemale: Boolean,
    private val season: String,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(SuitableHairCollector(collector, isFemale, season))
    }
}
