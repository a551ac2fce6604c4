/*
 * Wraps a source flow so each collection passes every upstream value through a HairGenderCollector
 * built with the gender flag.
 */
package com.elvolor.photo.ui.faceshape.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HairMapFlow(
    private val source: Flow<Any?>,
    private val isFemale: Boolean,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(HairGenderCollector(collector, isFemale))
    }
}
