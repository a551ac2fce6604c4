/*
 * Turns a flow of face detection results into a flow of upload record and face attribute pairs.
 * Each collect wraps the caller's collector in a SimpleAddPhotoFaceCollector bound to the oss
 * given at construction, then collects the upstream through it.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.FaceDetectResult
import com.elvolor.photo.data.remote.mode.response.FaceDetectResult.FaceDetectAttribute
import com.elvolor.photo.data.remote.mode.response.RespOss
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SimpleAddPhotoFaceFlow(
        private val upstream: Flow<FaceDetectResult>,
        private val oss: RespOss
) : Flow<Pair<RespOss, FaceDetectAttribute>> {

    override suspend fun collect(collector: FlowCollector<Pair<RespOss, FaceDetectAttribute>>) {
        upstream.collect(SimpleAddPhotoFaceCollector(collector, oss))
    }
}
