/*
 * Builds a flow that runs face detection on the image at oss.fileUrl and pairs oss with the first
 * face's attributes.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.FaceDetectResult.FaceDetectAttribute
import com.elvolor.photo.data.remote.mode.response.RespOss
import kotlinx.coroutines.flow.Flow

fun simpleAddPhotoFace(oss: RespOss): Flow<Pair<RespOss, FaceDetectAttribute>> =
        Repository.faceDetect(oss.fileUrl).let { SimpleAddPhotoFaceFlow(it, oss) }
