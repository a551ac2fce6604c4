package com.elvolor.photo.data

import java.io.File
import kotlinx.coroutines.flow.FlowCollector

/**
 * Compresses with the application context and emits the result, which may be null, to the
 * collector.
 */
private suspend fun FlowCollector<File?>.emitCompressedPhoto(file: File) {
    val compressedFile = Repository.compressPhoto(Repository.getApplication(), file)
    emit(compressedFile)
}
