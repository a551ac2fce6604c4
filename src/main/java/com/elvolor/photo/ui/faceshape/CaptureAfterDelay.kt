/*
 * Waits 300 milliseconds in the calling coroutine, then has the face GL surface view capture an
 * image.
 */
package com.elvolor.photo.ui.faceshape

import com.google.mediapipe.solutions.facemesh.FaceMeshResult
import com.lib.mesh.FaceGlSurfaceView
import kotlinx.coroutines.delay

suspend fun captureAfterDelay(faceGlSurfaceView: FaceGlSurfaceView<FaceMeshResult>) {
    delay(300)
    faceGlSurfaceView.captureImage()
}
