/*
 * Forwards each RespMain value unchanged to the wrapped collector, with no transformation or
 * filtering.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.RespMain
import kotlinx.coroutines.flow.FlowCollector

class MainCartoonMapCollector(
    private val collector: FlowCollector<RespMain>
) : FlowCollector<RespMain> {

    override suspend fun emit(value: RespMain) {
        collector.emit(value)
    }
}
