/*
 * Builds a flow that audits the image at oss.fileUrl and, when the audit passes, yields the same
 * oss.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.RespOss
import kotlinx.coroutines.flow.Flow

fun simpleAddPhotoAudit(oss: RespOss): Flow<RespOss> =
        Repository.imageAudit(oss.fileUrl)
                .let { SimpleAddPhotoAuditFlow(it, oss) }
