/*
 * Compresses each incoming file with the remote data source, using the repository's application,
 * after logging the original path, and passes the compressed result downstream.
 */
package com.elvolor.photo.data

import com.elvolor.photo.utils.AppLogger
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class UploadPhotoMapCollector(private val collector: FlowCollector<File?>) : FlowCollector<File> {

    override suspend fun emit(originFile: File) {

        AppLogger.infoWithTag("dev", "uploadPhoto originFile=${originFile.absolutePath}")

        val result = Repository.remoteDataSource.compress(Repository.application, originFile)

        collector.emit(result)
    }
}
