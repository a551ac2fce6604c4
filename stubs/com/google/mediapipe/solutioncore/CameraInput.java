// Stand-in for MediaPipe solutioncore CameraInput: only its camera facing type is used.
package com.google.mediapipe.solutioncore;

public class CameraInput {
    private CameraInput() {
    }

    public enum CameraFacing {
        FRONT
    }
}
