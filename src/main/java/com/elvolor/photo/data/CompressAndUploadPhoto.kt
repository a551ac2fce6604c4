/*
 * Starts an upload of a local file through the remote data source and returns that upload flow
 * unchanged.
 */
package com.elvolor.photo.data

import com.elvolor.photo.utils.AppLogger
import java.io.File
import kotlinx.coroutines.flow.Flow

fun Repository.compressAndUploadPhoto(file: File?): Flow<Any> {

    // A null file throws as soon as this is called, before any flow exists, not when the flow is
    // collected.
    if (file == null) throw IllegalStateException("compress error")
    AppLogger.infoWithTag("dev", "uploadPhoto compress=${file.absolutePath}")

    val compressUploadFlow = remoteDataSource.upload(file)

    return compressUploadFlow
}
