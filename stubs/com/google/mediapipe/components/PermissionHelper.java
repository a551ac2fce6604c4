// Stand-in for MediaPipe PermissionHelper: checks and asks for the camera permission.
package com.google.mediapipe.components;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Unlike MediaPipe's ActivityCompat calls, this uses Activity's API 23 methods directly.
 */
public class PermissionHelper {
    private static final int REQUEST_CODE = 0;

    private PermissionHelper() {
    }

    public static boolean cameraPermissionsGranted(Activity activity) {
        return activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static void checkAndRequestCameraPermissions(Activity activity) {
        if (!cameraPermissionsGranted(activity)) {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE);
        }
    }
}
