/*
 * Streams camera frames from a MediaPipe CameraX preview helper through an external texture
 * converter to a frame consumer. The constructor requests camera permission, and setFrameConsumer
 * must be called before startCamera, which otherwise throws. startCamera creates the converter if
 * none exists, points its surface texture at the camera and registers onCameraStarted. That
 * callback resizes the converter and notifies cameraStartedListener. close releases the converter
 * and unbinds every camera use case.
 */
package com.elvolor.photo.utils;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.util.Size;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;

import com.google.mediapipe.components.CameraHelper;
import com.google.mediapipe.components.CameraXPreviewHelper;
import com.google.mediapipe.components.ExternalTextureConverter;
import com.google.mediapipe.components.PermissionHelper;
import com.google.mediapipe.components.TextureFrameConsumer;
import com.google.mediapipe.framework.MediaPipeException;

import java.lang.reflect.Field;

import javax.microedition.khronos.egl.EGLContext;

public class CameraInput {
    public final CameraXPreviewHelper previewHelper;
    public ExternalTextureConverter textureConverter;
    public CameraHelper.OnCameraStartedListener cameraStartedListener;
    public SurfaceTexture surfaceTexture;
    public TextureFrameConsumer frameConsumer;

    public CameraInput(Activity activity) {
        this.previewHelper = new CameraXPreviewHelper();
        // The request is only started here; a later startCamera call returns without doing
        // anything until permission is granted.
        PermissionHelper.checkAndRequestCameraPermissions(activity);
    }

    public enum CameraFacing {
        FRONT,
        BACK
    }

    public void setFrameConsumer(TextureFrameConsumer consumer) {
        this.frameConsumer = consumer;
    }

    public void startCamera(
            Activity activity,
            LifecycleOwner lifecycleOwner,
            EGLContext context,
            com.google.mediapipe.solutioncore.CameraInput.CameraFacing cameraFacing,
            int imageWidth,
            int imageHeight) {
        AppLogger.INSTANCE.infoWithTag("CameraInput","lifecycleOwner = "+lifecycleOwner);
        if (!PermissionHelper.cameraPermissionsGranted(activity)) {
            return;
        }
        // The converter is created once and reused until close sets it back to null.
        if (textureConverter == null) {
            textureConverter = new ExternalTextureConverter(context, 2);
        }
        // This check runs after the converter is created, so that converter stays in place when
        // the exception is thrown; the exception's code is the ordinal of FAILED_PRECONDITION.
        if (frameConsumer == null) {
            throw new com.google.mediapipe.framework.MediaPipeException(
                    com.google.mediapipe.framework.MediaPipeException.StatusCode.FAILED_PRECONDITION.ordinal(),
                    "newFrameListener is not set."
            );
        }
        // The camera renders into the converter's own surface texture, so each frame reaches
        // frameConsumer through the converter.
        surfaceTexture = textureConverter.getSurfaceTexture();
        textureConverter.setConsumer(frameConsumer);
        // The callback captures the requested width and height rather than the camera's actual
        // output size.
        previewHelper.setOnCameraStartedListener(surface ->
                onCameraStarted(imageWidth, imageHeight, surface)
        );

        // Any value other than FRONT, including null, selects the back camera.
        CameraHelper.CameraFacing face =
                cameraFacing == com.google.mediapipe.solutioncore.CameraInput.CameraFacing.FRONT
                        ? CameraHelper.CameraFacing.FRONT
                        : CameraHelper.CameraFacing.BACK;

        // If either dimension is zero, a null target size is passed and the helper picks the size;
        // onCameraStarted then also skips resizing.
        Size targetSize = (imageWidth != 0 && imageHeight != 0)
                ? new Size(imageWidth, imageHeight)
                : null;

        previewHelper.startCamera(
                activity,
                lifecycleOwner,
                face,
                surfaceTexture,
                targetSize
        );
    }

    public final void onCameraStarted(int width, int height, SurfaceTexture surfaceTexture) {
        if (width != 0 && height != 0) {
            updateConverterSize(width,height);
        }
        if (cameraStartedListener != null) {
            cameraStartedListener.onCameraStarted(surfaceTexture);
        }
    }

    public void updateConverterSize(int width, int height) {
        // Width and height are swapped when the camera is rotated: a display size of 640x480
        // becomes a destination of 480x640. This needs a non-null textureConverter, so it only
        // works between startCamera and close.
        Size size = previewHelper.computeDisplaySizeFromViewSize(new Size(width, height));
        boolean isRotated = previewHelper.isCameraRotated();
        int aw = size.getWidth();
        int ah = size.getHeight();
        textureConverter.setDestinationSize(
                isRotated ? ah : aw,
                isRotated ? aw : ah
        );
    }

    public void close() {
        if (textureConverter != null) {
            textureConverter.close();
            textureConverter = null;
        }
        unbindCameraProvider();
    }

    // The preview helper does not expose its camera provider, so it is read via reflection
    public final void unbindCameraProvider() {
        try {
            Field field = CameraXPreviewHelper.class.getDeclaredField("cameraProvider");
            field.setAccessible(true);
            ProcessCameraProvider provider = (ProcessCameraProvider) field.get(previewHelper);
            // Any exception here, such as a missing field or a null provider, is caught and
            // printed, so close never throws from this step.
            provider.unbindAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
