/*
 * Casts each upstream value to RespGraphicsQueue, tries to fill urlData from its processResult
 * JSON, and forwards the queue downstream even when parsing fails.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.ProcessResult
import com.elvolor.photo.data.remote.mode.response.RespGraphicsQueue
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector

internal class CrossDressCreateMap2Collector(
    private val downstream: FlowCollector<RespGraphicsQueue>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val queue = value as RespGraphicsQueue
        try {
            // A null processResult makes !! throw NullPointerException, which the catch below
            // swallows, so the queue still goes on without urlData; an empty string skips parsing.
            if (queue.processResult!!.length > 0) {
                queue.urlData = Gson().fromJson(
                    queue.processResult,
                    ProcessResult::class.java
                )
            }
        } catch (e: Exception) {
            // Errors are printed, not rethrown, so each queue that passed the cast reaches
            // downstream.emit.
            e.printStackTrace()
        }
        downstream.emit(queue)
    }
}
