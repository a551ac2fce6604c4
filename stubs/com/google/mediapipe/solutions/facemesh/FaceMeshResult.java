// Stand-in for MediaPipe FaceMeshResult: a face mesh result over one input frame.
package com.google.mediapipe.solutions.facemesh;

import com.google.mediapipe.framework.TextureFrame;
import com.google.mediapipe.solutioncore.ImageSolutionResult;

public class FaceMeshResult extends ImageSolutionResult {
    public FaceMeshResult(TextureFrame inputFrame) {
        super(inputFrame);
    }
}
