/*
 * Emits the cached main model if one exists; otherwise fetches it remotely, then caches and emits
 * it only when its child list is non-empty.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.RespMain
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<RespMain>.collectMainData() {
    Repository.localDataSource.getMainModel()?.let { // 优先返回缓存
        emit(it)
        // Because let is inline, this returns from the whole function, so a cache hit skips the
        // remote fetch.
        return
    }
    Repository.remoteDataSource.getModuleData("1739252100323").also { respMain ->
        // 缓存全部数据到本地，以备下次优先使用
        if (!respMain.child_list.isNullOrEmpty()) {
            Repository.localDataSource.saveMainModel(respMain)
            emit(respMain)
        }
    }
}
