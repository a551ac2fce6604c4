package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.RespHairColor
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each RespHairColor downstream unchanged; nothing is filtered or mapped here.
 */
internal class HairCreateMapCollector(
    private val `$downstream`: FlowCollector<RespHairColor>
) : FlowCollector<RespHairColor> {
    override suspend fun emit(value: RespHairColor) {
        `$downstream`.emit(value)
    }
}
