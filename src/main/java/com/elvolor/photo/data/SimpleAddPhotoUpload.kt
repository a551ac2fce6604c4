/*
 * Unpacks the record and face pair and returns the repository's upload flow for the original file
 * and object name, passing along the face's gender, ethnicity and age.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.FaceDetectResult.FaceDetectAttribute
import com.elvolor.photo.data.remote.mode.response.RespOss
import kotlinx.coroutines.flow.Flow

fun simpleAddPhotoUpload(pair: Pair<RespOss, FaceDetectAttribute>): Flow<*> {
    val (oss, attr) = pair
    return Repository.uploadPhotoFile(
            oss.originFile,
            oss.objectName,
            attr.gender,
            attr.ethnicity,
            attr.age
    )
}
