/*
 * Deletes one OSS object through the data source's OSS manager and emits the DeleteObjectResult.
 */
package com.elvolor.photo.data.remote

import com.alibaba.sdk.android.oss.model.DeleteObjectResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * 删除 OSS 上的指定对象，并发送删除结果
 */
suspend fun FlowCollector<DeleteObjectResult>.emitDelFile(remoteDataSource: RemoteDataSource, objectName: String) {

    val result = remoteDataSource.ossManager.deleteFile(objectName)

    // Emitted once per call, after the delete returns.
    emit(result)
}
