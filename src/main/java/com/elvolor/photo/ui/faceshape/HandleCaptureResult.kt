/*
 * Moves a captured bitmap into Compose state and lowers the take-photo flag.
 */
package com.elvolor.photo.ui.faceshape

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.elvolor.photo.utils.AppLogger

fun handleCaptureResult(
    resultBitmap: Bitmap?,
    takePhotoFlag: MutableState<Boolean>,
    glSurfaceBitmap: MutableState<Bitmap?>
) {
    try {
        if (resultBitmap != null) {
            takePhotoFlag.value = false
            glSurfaceBitmap.value = resultBitmap
        } else {
            // The flag stays unchanged here, so a null result only logs.
            AppLogger.errorWithTag("CameraScreen", "ImageCapture Capture result is null.")
        }
    } catch (e: Exception) {
        AppLogger.errorWithTag("CameraScreen", "Error processing captured image: ${e.message}, $e")
        // On an exception both states are reset, so no stale bitmap remains.
        takePhotoFlag.value = false
        glSurfaceBitmap.value = null
    }
}
