/*
 * Wraps a flow of raw face-detection responses so each collection routes every upstream response
 * through FaceDetectOutputCollector, yielding parsed FaceDetectResult values.
 */
package com.elvolor.photo.data.remote

import com.elvolor.photo.data.remote.mode.response.FaceDetectResult
import com.elvolor.photo.data.remote.mode.response.RespGraphicsFaceDetect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FaceDetectOutputFlow(
    private val upstream: Flow<RespGraphicsFaceDetect>,
) : Flow<FaceDetectResult> {
    override suspend fun collect(collector: FlowCollector<FaceDetectResult>) {
        upstream.collect(FaceDetectOutputCollector(collector))
    }
}
