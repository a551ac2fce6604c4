/*
 * Starts a cross dress task from an uploaded file by passing its fileUrl and the style URL to
 * remoteDataSource.createTask.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.remote.mode.param.QueueTypes
import com.elvolor.photo.data.remote.mode.response.RespOss
import kotlinx.coroutines.flow.Flow

@PublishedApi
internal suspend fun crossDressCreateFromOss(
    ossConfig: RespOss,
    styleUrl: String
): Flow<*> {
    // The returned Flow goes back unchanged, with no mapping or error handling added here.
    return Repository.remoteDataSource.createTask(
        QueueTypes.CROSS_DRESS,
        ossConfig.fileUrl,
        styleUrl
    )
}
