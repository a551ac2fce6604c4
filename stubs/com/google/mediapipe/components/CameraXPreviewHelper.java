// Stand-in for MediaPipe CameraXPreviewHelper (no camera device here): starting the camera reports it started on the given surface; the frame size is the asked target size.
package com.google.mediapipe.components;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;

public class CameraXPreviewHelper {
    /** No camera is bound in the stand-in, so there is no provider to unbind. */
    private ProcessCameraProvider cameraProvider;
    private CameraHelper.OnCameraStartedListener onCameraStartedListener;
    private Size frameSize;

    public void setOnCameraStartedListener(CameraHelper.OnCameraStartedListener listener) {
        onCameraStartedListener = listener;
    }

    public void startCamera(Activity activity, LifecycleOwner lifecycleOwner, CameraHelper.CameraFacing cameraFacing,
                            SurfaceTexture surfaceTexture, Size targetSize) {
        frameSize = targetSize;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onCameraStartedListener != null) {
                onCameraStartedListener.onCameraStarted(surfaceTexture);
            }
        });
    }

    /** The largest size with the camera frame's aspect ratio that fits in the view. */
    public Size computeDisplaySizeFromViewSize(Size viewSize) {
        if (frameSize == null || frameSize.getWidth() == 0 || frameSize.getHeight() == 0) {
            return viewSize;
        }
        float scale = Math.min(viewSize.getWidth() / (float) frameSize.getWidth(),
                viewSize.getHeight() / (float) frameSize.getHeight());
        return new Size(Math.round(frameSize.getWidth() * scale), Math.round(frameSize.getHeight() * scale));
    }

    /** A stand-in camera delivers frames upright. */
    public boolean isCameraRotated() {
        return false;
    }
}
