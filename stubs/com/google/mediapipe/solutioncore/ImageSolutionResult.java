// Stand-in for MediaPipe ImageSolutionResult: a solution result and the input frame it was computed from.
package com.google.mediapipe.solutioncore;

import com.google.mediapipe.framework.TextureFrame;

public class ImageSolutionResult {
    private final TextureFrame inputFrame;

    protected ImageSolutionResult(TextureFrame inputFrame) {
        this.inputFrame = inputFrame;
    }

    public TextureFrame acquireInputTextureFrame() {
        return inputFrame;
    }

    /** Looked up by reflection by the renderer; the stand-in result caches no frames beyond its input. */
    void produceAllTextureFrames() {
    }

    /** Looked up by reflection by the renderer; see produceAllTextureFrames. */
    void releaseCachedTextureFrames() {
    }
}
