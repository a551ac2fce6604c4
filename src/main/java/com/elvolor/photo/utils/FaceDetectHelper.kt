/*
 * Runs ML Kit face detection on a bitmap in fast mode, without landmarks or contours, and reports
 * through a callback. Success gives (true, faces), while a failure or a throw during setup gives
 * (false, null). A new detector is made for each call and closed once its task completes.
 */
package com.elvolor.photo.utils

import android.graphics.Bitmap
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions

object FaceDetectHelper {

    val instance get() = this

    val faceDetectorOptions = FaceDetectorOptions.Builder()
        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
        .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
        .setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE)
        .build()

    fun detectFaces(bitmap: Bitmap, listener: (Boolean, List<Face>?) -> Unit) {
        try {
            val inputImage = InputImage.fromBitmap(bitmap, 0)
            val detector = FaceDetection.getClient(faceDetectorOptions)
            detector.process(inputImage)
                .addOnSuccessListener { faces ->
                    onDetectSuccess(listener, faces)
                }
                .addOnFailureListener { e ->
                    onDetectFailure(listener, e)
                }
                .addOnCompleteListener {
                    // The complete listener runs after both success and failure, so the per-call
                    // detector is released either way.
                    detector.close()
                }
        } catch (e: Exception) {
            e.printStackTrace()
            // A synchronous throw, such as from building the input image, reaches the listener the
            // same way as an asynchronous failure.
            listener.invoke(false, null)
        }
    }

    private fun onDetectSuccess(listener: (Boolean, List<Face>?) -> Unit, faces: List<Face>) {
        listener.invoke(true, faces)
    }

    private fun onDetectFailure(listener: (Boolean, List<Face>?) -> Unit, e: Exception) {
        listener.invoke(false, null)
    }

}
