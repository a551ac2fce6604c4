/*
 * Copies the content behind a Uri into a temporary file via MediaSaveUtils when collected and
 * emits that file once; a null copy result fails the flow.
 */
package com.elvolor.photo.data

import android.net.Uri
import com.elvolor.photo.AppConfig
import com.elvolor.photo.utils.MediaSaveUtils
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun Repository.uploadPhotoFromUri(fileUri: Uri): Flow<File> = flow {
    val file = MediaSaveUtils.copyUriToTempFile(AppConfig.getApplication(), fileUri)
        ?: throw Exception("cant find file from uri")

    emit(file)
}
