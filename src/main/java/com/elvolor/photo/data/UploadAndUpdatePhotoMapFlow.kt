/*
 * Maps each RespOss from the upstream flow to the given photo, carrying that response's objectName
 * as ossObjectName, by collecting through UploadAndUpdatePhotoMapCollector; nothing runs until
 * this flow is collected.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.local.db.Photo
import com.elvolor.photo.data.remote.mode.response.RespOss
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UploadAndUpdatePhotoMapFlow(
    private val upstream: Flow<RespOss>,
    private val photo: Photo
) : Flow<Photo> {

    override suspend fun collect(collector: FlowCollector<Photo>) {
        upstream.collect(UploadAndUpdatePhotoMapCollector(collector, photo))
    }
}
