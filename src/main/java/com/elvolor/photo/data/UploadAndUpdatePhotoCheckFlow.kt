/*
 * Turns each Boolean from the upstream flow into the given photo, or into an
 * UploadAndUpdatePhotoException on false, by collecting through
 * UploadAndUpdatePhotoCheckCollector.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.local.db.Photo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UploadAndUpdatePhotoCheckFlow(
    private val upstream: Flow<Boolean>,
    private val photo: Photo
) : Flow<Photo> {

    override suspend fun collect(collector: FlowCollector<Photo>) {
        upstream.collect(UploadAndUpdatePhotoCheckCollector(collector, photo))
    }
}
