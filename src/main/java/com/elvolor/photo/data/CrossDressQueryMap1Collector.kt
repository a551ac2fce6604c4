/*
 * Casts each upstream value to RespGraphicsQueue, tries to fill urlData by parsing processResult
 * as ProcessResult JSON, then forwards the queue whatever the outcome.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.ProcessResult
import com.elvolor.photo.data.remote.mode.response.RespGraphicsQueue
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector

class CrossDressQueryMap1Collector(
    private val `$downstream`: FlowCollector<RespGraphicsQueue>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val queue = value as RespGraphicsQueue
        try {
            // Null processResult throws NullPointerException through !!, caught below; empty
            // strings skip parsing; in both cases urlData stays unset by this call.
            if (queue.processResult!!.length > 0) {
                queue.urlData = Gson().fromJson(
                    queue.processResult,
                    ProcessResult::class.java
                )
            }
        } catch (e: Exception) {
            // Swallowing the error keeps the query flow emitting despite bad JSON.
            e.printStackTrace()
        }
        `$downstream`.emit(queue)
    }
}
