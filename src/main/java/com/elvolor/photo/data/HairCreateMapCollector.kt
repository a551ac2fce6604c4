package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.RespHairColor
import kotlinx.coroutines.flow.FlowCollector

/**
 * Casts each value to RespHairColor and passes it downstream; nothing is filtered here.
 */
internal class HairCreateMapCollector(
    private val `$downstream`: FlowCollector<RespHairColor>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        `$downstream`.emit(value as RespHairColor)
    }
}
