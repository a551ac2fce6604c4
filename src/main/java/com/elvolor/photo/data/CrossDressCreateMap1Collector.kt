/*
 * Casts each upstream value to RespGraphicsQueue, parses its processResult JSON into urlData as a
 * ProcessResult, then forwards the same object downstream.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.ProcessResult
import com.elvolor.photo.data.remote.mode.response.RespGraphicsQueue
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class CrossDressCreateMap1Collector(
    private val `$downstream`: FlowCollector<RespGraphicsQueue>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A value of any other type throws ClassCastException out of emit and ends collection.
        val queue = value as RespGraphicsQueue
        try {
            // Null or empty processResult skips parsing, so urlData keeps its prior value.
            if (!queue.processResult.isNullOrEmpty()) {
                queue.urlData = Gson().fromJson(queue.processResult, ProcessResult::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Rethrowing means malformed JSON stops the flow and this queue is never emitted.
            throw e
        }
        `$downstream`.emit(queue)
    }
}
