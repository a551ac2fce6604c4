/*
 * Emits the cartoon module data and prefers the local cache. On a cache miss it fetches the data
 * remotely, then caches and emits it only when the child list is non-empty.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.RespMain
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<RespMain>.getMainCartoon() {
    val localMain = Repository.localDataSource.getCarModel()
    if (localMain != null) {
        emit(localMain); return
    }
    val main = Repository.remoteDataSource.getModuleData("1739252131156")
    if (!main.child_list.isNullOrEmpty()) {
        Repository.localDataSource.saveCarModel(main)
        emit(main)
    }
}
