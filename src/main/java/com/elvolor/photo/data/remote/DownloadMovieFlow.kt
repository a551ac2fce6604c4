/*
 * Downloads a file by URL, saves its bytes as a video in local storage and emits the resulting Uri
 * once.
 */
package com.elvolor.photo.data.remote

import android.net.Uri
import com.an.file.FileManager
import com.elvolor.photo.AppConfig
import kotlinx.coroutines.flow.FlowCollector

/**
 * 下载视频并保存到本地，发送保存后的 Uri
 */
suspend fun FlowCollector<Uri>.emitDownMovie(fileUrl: String) {
    val downloadText = ApiServiceFactory.createIntegratedDataApi().downloadText(fileUrl)
    // The name is the clock reading in milliseconds, taken after the download call returns.
    val fileName = System.currentTimeMillis().toString()
    val videoFileRepository = FileManager.createFileRepository(AppConfig.application)

    emit(videoFileRepository.saveVideo(fileName, downloadText.byteStream()))
}
