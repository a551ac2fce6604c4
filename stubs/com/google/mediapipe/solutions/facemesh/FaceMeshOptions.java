// Stand-in for MediaPipe FaceMeshOptions: the face mesh settings.
package com.google.mediapipe.solutions.facemesh;

/**
 * Only three of MediaPipe's settings are kept here; the face count and confidence thresholds have
 * no setters.
 */
public class FaceMeshOptions {
    private final boolean staticImageMode;
    private final boolean refineLandmarks;
    private final boolean runOnGpu;

    private FaceMeshOptions(Builder builder) {
        staticImageMode = builder.staticImageMode;
        refineLandmarks = builder.refineLandmarks;
        runOnGpu = builder.runOnGpu;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "FaceMeshOptions{staticImageMode=" + staticImageMode + ", refineLandmarks=" + refineLandmarks
                + ", runOnGpu=" + runOnGpu + "}";
    }

    public static class Builder {
        private boolean staticImageMode;
        private boolean refineLandmarks;
        private boolean runOnGpu;

        public Builder setStaticImageMode(boolean value) {
            staticImageMode = value;
            return this;
        }

        public Builder setRefineLandmarks(boolean value) {
            refineLandmarks = value;
            return this;
        }

        public Builder setRunOnGpu(boolean value) {
            runOnGpu = value;
            return this;
        }

        public FaceMeshOptions build() {
            return new FaceMeshOptions(this);
        }
    }
}
