/*
 * Casts each value to RespGraphicsQueue, parses its processResult JSON into urlData, and forwards
 * the same object downstream.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.ProcessResult
import com.elvolor.photo.data.remote.mode.response.RespGraphicsQueue
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector

internal class CrossCartoonCreateMapper(
    private val downstream: FlowCollector<RespGraphicsQueue>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val respGraphicsQueue = value as RespGraphicsQueue
        // Parse errors are only printed, so the item is still emitted with urlData left as it was.
        try {
            // An empty processResult skips parsing and leaves urlData untouched.
            if (respGraphicsQueue.processResult.isNotEmpty()) {
                respGraphicsQueue.urlData = Gson().fromJson(
                    respGraphicsQueue.processResult,
                    ProcessResult::class.java
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        downstream.emit(respGraphicsQueue)
    }
}
