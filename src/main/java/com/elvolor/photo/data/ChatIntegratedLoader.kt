/*
 * Emits the chat module tree, taking the locally cached copy when there is one, and otherwise
 * fetching it remotely and caching it.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.ModuleInfoVo
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ModuleInfoVo>.loadChatIntegrated() {
    val cachedModuleInfoVo = Repository.localDataSource.getChatModel()
    // A cache hit emits once and returns, so no remote call is made.
    if (null != cachedModuleInfoVo) {
        emit(cachedModuleInfoVo)
        return
    }
    val treeModuleInfo = Repository.remoteDataSource.getModuleTree("1746587749406")
    // A tree with a null or empty child_list is neither cached nor emitted, so the collector
    // receives no value.
    if (!treeModuleInfo.child_list.isNullOrEmpty()) {
        Repository.localDataSource.saveChatModel(treeModuleInfo)
        emit(treeModuleInfo)
    }
}
