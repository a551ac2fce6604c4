package com.elvolor.photo.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold wrapper: every collect re-collects source through a new
 * RepositoryCrossDressQueryTMap1Collector.
 */
class RepositoryCrossDressQueryTMap1(
    private val source: Flow<OSSStsToken>,
) : Flow<OSSStsToken> {
    override suspend fun collect(collector: FlowCollector<OSSStsToken>) = source.collect(
        RepositoryCrossDressQueryTMap1Collector(
            collector
        )
    )
}
