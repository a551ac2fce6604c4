/*
 * Emits whether the named object exists via AliOssManager; an empty name emits false without
 * calling it.
 */
package com.elvolor.photo.data.remote

import kotlinx.coroutines.flow.FlowCollector

/** 文件存在检查 */
internal suspend fun FlowCollector<Boolean>.emitFileExist(
    objectName: String,
    ossManager: AliOssManager,
) {
    if (objectName.isEmpty()) {
        emit(false)
        return
    }
    emit(ossManager.isFileExist(objectName))
}
