/*
 * Builds a FaceMesh for streaming frames, with refined landmarks and GPU processing, and returns
 * null instead of throwing when construction fails.
 */
package com.elvolor.photo.ui.faceshape

import android.content.Context
import com.elvolor.photo.utils.AppLogger
import com.google.mediapipe.solutions.facemesh.FaceMesh
import com.google.mediapipe.solutions.facemesh.FaceMeshOptions

fun createFaceMesh(context: Context): FaceMesh? {
    return try {
        FaceMesh(
            context,
            FaceMeshOptions.builder()
                .setStaticImageMode(false)
                .setRefineLandmarks(true)
                .setRunOnGpu(true)
                .build()
        )
    } catch (e: Exception) {
        AppLogger.errorWithTag("CameraScreen", "FaceMesh 初始化失败: ${e.localizedMessage}")
        // Callers must handle null as meaning no mesh is available.
        null
    }
}
