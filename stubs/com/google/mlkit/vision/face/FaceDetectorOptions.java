// Stand-in for ML Kit FaceDetectorOptions (the stand-in detector finds boxes only, at any setting).
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {
    public static final int PERFORMANCE_MODE_FAST = 1;
    public static final int LANDMARK_MODE_NONE = 1;
    public static final int CONTOUR_MODE_NONE = 1;

    private FaceDetectorOptions() {
    }

    public static class Builder {
        /**
         * These setters ignore their argument, while ML Kit's builder keeps the chosen mode.
         */
        public Builder setPerformanceMode(int mode) {
            return this;
        }

        public Builder setLandmarkMode(int mode) {
            return this;
        }

        public Builder setContourMode(int mode) {
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions();
        }
    }
}
