/*
 * Checks each image audit result and forwards the upload record captured at construction only when
 * the audit passes, otherwise failing the flow.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.exception.ImageAuditException
import com.elvolor.photo.data.remote.mode.response.RespImgAudit
import com.elvolor.photo.data.remote.mode.response.RespOss
import kotlinx.coroutines.flow.FlowCollector

class SimpleAddPhotoAuditCollector(
        private val collector: FlowCollector<RespOss>,
        private val oss: RespOss
) : FlowCollector<RespImgAudit> {
    override suspend fun emit(value: RespImgAudit) {
        // Any advice other than exactly "pass", compared case-sensitively, throws
        // ImageAuditException and ends collection.
        if (value.comprehensive_advice != "pass") {
            throw ImageAuditException()
        }
        collector.emit(oss)
    }
}
