/*
 * Turns a flow of audit results into a flow of the upload record. Each collect wraps the caller's
 * collector in a SimpleAddPhotoAuditCollector and collects the upstream through it, so one oss is
 * emitted per passing result.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.RespImgAudit
import com.elvolor.photo.data.remote.mode.response.RespOss
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SimpleAddPhotoAuditFlow(
        private val upstream: Flow<RespImgAudit>,
        private val oss: RespOss
) : Flow<RespOss> {
    override suspend fun collect(collector: FlowCollector<RespOss>) {
        upstream.collect(SimpleAddPhotoAuditCollector(collector, oss))
    }
}
