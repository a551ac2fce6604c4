/*
 * Flow of compressed files: each file from the upstream flow is compressed by
 * UploadPhotoMapCollector before it reaches the downstream collector.
 */
package com.elvolor.photo.data

import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UploadPhotoMapFlow(
    private val upstream: Flow<File>
) : Flow<File?> {

    override suspend fun collect(collector: FlowCollector<File?>) {
        upstream.collect(UploadPhotoMapCollector(collector))
    }

}
