package com.elvolor.photo.data

import kotlinx.coroutines.flow.FlowCollector
import java.io.File

/**
 * Emits exactly one value, the file returned by downLoadFileInDir, or null when it could not be written.
 */
suspend fun FlowCollector<File?>.downLoadFileFlow(
    fileUrl: String,
    cacheDir: File,
    fileName: String,
) {
    emit(
        Repository.remoteDataSource.downLoadFileInDir(
            fileUrl,
            cacheDir,
            fileName
        )
    )
}
