/*
 * Yields the photo unchanged when it already exists remotely. Otherwise it uploads the local
 * origin file and returns the upload's flow.
 */
package com.elvolor.photo.data

import android.net.Uri
import com.elvolor.photo.data.local.db.Photo
import java.io.File
import kotlinx.coroutines.flow.flowOf

internal fun checkRemotePhotoFlow(exists: Boolean, photo: Photo, originFile: File) =
    if (exists) flowOf(photo) else Repository.uploadAndUpdatePhotoOf(photo, Uri.fromFile(originFile))
