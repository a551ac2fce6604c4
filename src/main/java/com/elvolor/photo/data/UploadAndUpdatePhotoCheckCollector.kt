/*
 * Wraps a downstream Photo collector: each true result forwards the stored photo, while a false
 * result throws UploadAndUpdatePhotoException and ends collection.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.local.db.Photo
import com.elvolor.photo.data.remote.exception.UploadAndUpdatePhotoException
import kotlinx.coroutines.flow.FlowCollector

class UploadAndUpdatePhotoCheckCollector(
    private val collector: FlowCollector<Photo>,
    private val photo: Photo
) : FlowCollector<Boolean> {

    override suspend fun emit(result: Boolean) {
        if (!result) throw UploadAndUpdatePhotoException()
        collector.emit(photo)
    }
}
