/*
 * Wraps an untyped upstream flow so that each value reaches the collector cast to RespHairColor.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.RespHairColor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将上游结果作为 RespHairColor 原样转发
 */
internal class HairCreateMapFlow<T>(
    private val `$this_unsafeTransform`: Flow<Any?>
) : Flow<RespHairColor> {
    override suspend fun collect(collector: FlowCollector<RespHairColor>) {
        // Each collect call wraps the collector afresh, and a value of any other type throws
        // ClassCastException there.
        `$this_unsafeTransform`.collect(HairCreateMapCollector(collector))
    }
}
