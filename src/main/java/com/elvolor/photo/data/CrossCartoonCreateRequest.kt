/*
 * Starts a remote cross-dress job on the uploaded file's URL. It derives the queue type from the
 * style and passes the style as the model.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.response.RespOss

internal fun crossCartoonCreateRequest(oss: RespOss, style: String) = Repository.remoteDataSource.crossDressCreate(
    type = Repository.resolveQueueType(style),
    firstUrl = oss.fileUrl,
    model = style
)
