/*
 * Pass-through collector used by FaceShapeMapFlow: forwards each face-shape value to the
 * downstream collector unchanged.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.ModuleInfoVo
import kotlinx.coroutines.flow.FlowCollector

internal class FaceShapeMapCollector(private val downstream: FlowCollector<ModuleInfoVo>) :
    FlowCollector<ModuleInfoVo> {
    override suspend fun emit(value: ModuleInfoVo) {
        val it = value
        downstream.emit(it)
    }
}
