/*
 * Cache-first loader for the face-shape tree: a cached model is emitted at once; otherwise the
 * remote tree is fetched.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.ModuleInfoVo
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<ModuleInfoVo>.collectMainFaceShape() {
    Repository.localDataSource.getFaceModel()
        ?.let { // 优先返回缓存
            emit(it)
            return
        }
    // A null or empty child list is neither cached nor emitted, so the collector receives no
    // value.
    Repository.remoteDataSource.getModuleTree("1739252141484").also { moduleInfoVo ->
        // 缓存全部数据到本地，以备下次优先使用
        if (!moduleInfoVo.child_list.isNullOrEmpty()) {
            Repository.localDataSource.saveFaceModel(moduleInfoVo)
            emit(moduleInfoVo)
        }
    }
}
