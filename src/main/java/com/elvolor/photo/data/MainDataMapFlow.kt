/*
 * Each collect runs the upstream flow through a new MainDataMapCollector, so category recording
 * repeats on every collection, once per emitted response.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.RespMain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 使用类+collect 函数实现 map 运算符。
 */
internal class MainDataMapFlow(
    private val upstream: Flow<RespMain>
) : Flow<RespMain> {
    override suspend fun collect(collector: FlowCollector<RespMain>) {
        upstream.collect(MainDataMapCollector(collector))
    }
}
