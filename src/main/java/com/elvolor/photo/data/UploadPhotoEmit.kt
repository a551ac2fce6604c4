/*
 * Compresses a file through Repository and emits the result, which may be null, downstream.
 */
package com.elvolor.photo.data

import java.io.File
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<File?>.emitCompressedPhoto(file: File) {
    val compressedFile = Repository.compressPhoto(Repository.application, file)
    emit(compressedFile)
}
