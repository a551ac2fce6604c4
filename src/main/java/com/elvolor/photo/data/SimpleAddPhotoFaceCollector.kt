/*
 * Pairs the upload record with one detected face's attributes, and fails when detection found no
 * face.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.exception.FaceDetectException
import com.elvolor.photo.data.remote.mode.response.FaceDetectResult
import com.elvolor.photo.data.remote.mode.response.FaceDetectResult.FaceDetectAttribute
import com.elvolor.photo.data.remote.mode.response.RespOss
import kotlinx.coroutines.flow.FlowCollector

class SimpleAddPhotoFaceCollector(
        private val collector: FlowCollector<Pair<RespOss, FaceDetectAttribute>>,
        private val oss: RespOss
) : FlowCollector<FaceDetectResult> {
    override suspend fun emit(value: FaceDetectResult) {
        // Null or empty attrs throw FaceDetectException before the list is indexed.
        if (value.attrs.isNullOrEmpty()) throw FaceDetectException()
        // Only the first face counts, so with three detected faces, two are dropped.
        collector.emit(oss to value.attrs[0])
    }
}
