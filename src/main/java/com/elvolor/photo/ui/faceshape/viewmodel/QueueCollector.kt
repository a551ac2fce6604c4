/*
 * Collector that passes each emitted RespGraphicsQueue to the callback unchanged, one call per
 * emission, in order.
 */
package com.elvolor.photo.ui.faceshape.viewmodel

import com.elvolor.photo.data.remote.mode.response.RespGraphicsQueue
import kotlinx.coroutines.flow.FlowCollector

internal class QueueCollector(
    private val callback: (RespGraphicsQueue?) -> Unit
) : FlowCollector<RespGraphicsQueue> {

    override suspend fun emit(value: RespGraphicsQueue) {
        deliverQueue(value)
    }

    /**
     * Runs in the collecting coroutine, so if the callback throws, collection stops.
     */
    private suspend fun deliverQueue(queue: RespGraphicsQueue) {
        callback(queue)
    }
}
