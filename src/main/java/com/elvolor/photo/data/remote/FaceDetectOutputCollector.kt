/*
 * Adapts raw face-detection responses: each response's output string is parsed as JSON into a
 * FaceDetectResult with Gson and forwarded to the wrapped downstream collector.
 */
package com.elvolor.photo.data.remote

import com.elvolor.photo.data.remote.mode.response.FaceDetectResult
import com.elvolor.photo.data.remote.mode.response.RespGraphicsFaceDetect
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector

class FaceDetectOutputCollector(
    private val collector: FlowCollector<FaceDetectResult>,
) : FlowCollector<RespGraphicsFaceDetect> {
    override suspend fun emit(value: RespGraphicsFaceDetect) {
        // An empty output skips parsing and emits a result built from -1 and "output empty".
        val result = if (value.output.isEmpty()) {
            FaceDetectResult(-1, "output empty")
        } else {
            Gson().fromJson(value.output, FaceDetectResult::class.java)
        }
        collector.emit(result)
    }
}
