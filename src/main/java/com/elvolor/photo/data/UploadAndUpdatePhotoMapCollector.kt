/*
 * Receives each upload response and forwards a copy of the stored photo whose ossObjectName is set
 * to the response's objectName.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.local.db.Photo
import com.elvolor.photo.data.remote.mode.response.RespOss
import kotlinx.coroutines.flow.FlowCollector

class UploadAndUpdatePhotoMapCollector(
    private val collector: FlowCollector<Photo>, private val photo: Photo
) : FlowCollector<RespOss> {

    override suspend fun emit(respOss: RespOss) {
        collector.emit(photo.copy(ossObjectName = respOss.objectName))
    }
}
