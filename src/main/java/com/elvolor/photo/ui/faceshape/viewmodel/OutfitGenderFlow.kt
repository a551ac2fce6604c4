/*
 * Wraps a source flow so each collection routes values through OutfitGenderCollector, which
 * narrows every module to its gender-matching child.
 */
package com.elvolor.photo.ui.faceshape.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OutfitGenderFlow(
    private val source: Flow<Any?>,
    private val isFemale: Boolean,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(OutfitGenderCollector(collector, isFemale))
    }
}
