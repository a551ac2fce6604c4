/*
 * Wraps a RespMain flow so that each collection routes its values through MainCartoonMapCollector,
 * which passes them on unchanged. The source is collected again on every collect call.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.RespMain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MainCartoonMappedFlow(
    private val source: Flow<RespMain>
) : Flow<RespMain> {
    override suspend fun collect(
        collector: FlowCollector<RespMain>
    ) {
        source.collect(
            MainCartoonMapCollector(collector)
        )
    }
}
