/*
 * Writes the captured picture to the shared capture cache file. It prefers the GL surface bitmap;
 * otherwise it copies the image behind the photo URI and compresses it. Afterwards it clears
 * whichever source it used.
 */
package com.elvolor.photo.ui.faceshape

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.elvolor.photo.utils.MediaSaveUtils

fun saveCapturedImage(
    glSurfaceBitmap: MutableState<Bitmap?>,
    photoUri: MutableState<Uri?>,
    context: State<Context>
) {
    if (glSurfaceBitmap.value != null) {
        glSurfaceBitmap.value?.let { MediaSaveUtils.saveBitmapAsJpeg(it, MediaSaveUtils.captureCacheFile) }
        glSurfaceBitmap.value = null
    } else {
        photoUri.value?.let { capturedUri ->
            val tempFile = MediaSaveUtils.copyUriToTempFile(context.value, capturedUri)
            tempFile?.let { MediaSaveUtils.compressImageFile(it, MediaSaveUtils.captureCacheFile) }
        }
        // This runs even when the copy returned null and nothing was written, so that URI is
        // dropped either way.
        photoUri.value = null
    }
}
