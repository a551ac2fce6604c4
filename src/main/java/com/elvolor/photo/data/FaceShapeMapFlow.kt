/*
 * Each collect runs the upstream flow with a FaceShapeMapCollector wrapped around the caller's
 * collector, so values reach the caller unchanged.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.ModuleInfoVo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FaceShapeMapFlow(
    private val upstream: Flow<ModuleInfoVo>
) : Flow<ModuleInfoVo> {
    override suspend fun collect(collector: FlowCollector<ModuleInfoVo>) {
        upstream.collect(FaceShapeMapCollector(collector))
    }
}
