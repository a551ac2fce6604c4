/*
 * Passes events between coroutines by string key, with one MutableSharedFlow per key created on
 * first use. The flows keep no replay, so events emitted before anyone collects are lost.
 */
package com.elvolor.photo.utils

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object FlowEventBus {

    private val flows = ConcurrentHashMap<String, MutableSharedFlow<Any?>>()

    suspend fun <T> subscribe(on: String, event: (T) -> Unit) {
        obtainFlow<T>(on).collect { event(it) }
    }

    fun <T> subscribe(scope: CoroutineScope, action: String, block: (T) -> Unit): Job =
        scope.launch {
            obtainFlow<T>(action).collect { block(it) }
        }

    @Suppress("UNCHECKED_CAST")
    fun <T> obtainFlow(action: String): MutableSharedFlow<T> {
        return flows.computeIfAbsent(action) { MutableSharedFlow() } as MutableSharedFlow<T>
    }
}
