/*
 * Inserts the photo through Repository, emitting that photo when the insert reports true and
 * throwing otherwise.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.local.db.Photo
import kotlinx.coroutines.flow.Flow

fun insertAndCheckPhoto(photo: Photo): Flow<Photo> {
    val upstream = Repository.insertPhoto(photo)
    return UploadAndUpdatePhotoCheckFlow(upstream, photo)
}
