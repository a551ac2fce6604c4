/*
 * Starts a cross dress task for an already stored photo, passing the URL built from its
 * ossObjectName and the style URL to createTask.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.local.db.Photo
import com.elvolor.photo.data.remote.buildOssUrl
import com.elvolor.photo.data.remote.mode.param.QueueTypes
import kotlinx.coroutines.flow.Flow

@PublishedApi
internal suspend fun crossDressCreateFromPhoto(
    photo: Photo,
    styleUrl: String
): Flow<*> {
    // The source URL comes from the photo's stored object name, not from a new upload.
    return Repository.remoteDataSource.createTask(
        QueueTypes.CROSS_DRESS,
        photo.ossObjectName.buildOssUrl(),
        styleUrl
    )
}
