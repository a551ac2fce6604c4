/*
 * Downloads a file by URL, saves its bytes as an image in local storage and emits the resulting
 * Uri once.
 */
package com.elvolor.photo.data.remote

import android.net.Uri
import com.an.file.FileManager
import com.elvolor.photo.AppConfig
import kotlinx.coroutines.flow.FlowCollector

/**
 * 下载图片并保存到本地，发送保存后的 Uri
 */
suspend fun FlowCollector<Uri>.emitDownPhoto(fileUrl: String) {
    val startTime = System.currentTimeMillis()
    
    val downloadText = ApiServiceFactory.createIntegratedDataApi().downloadText(fileUrl)

    // The name is the clock reading in milliseconds, taken after the download call returns.
    val fileName = System.currentTimeMillis().toString()
    val imageFileRepository = FileManager.createFileRepository(AppConfig.application)
    // The response body's byte stream is the source of the saved image.
    val uri = imageFileRepository.saveImage(fileName, downloadText.byteStream())

    val endTime = System.currentTimeMillis()

    emit(uri)
}
