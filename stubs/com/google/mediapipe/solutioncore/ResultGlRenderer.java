// Stand-in for MediaPipe ResultGlRenderer: draws a solution result with OpenGL.
package com.google.mediapipe.solutioncore;

public interface ResultGlRenderer<T> {
    void setupRendering();

    void renderResult(T result, float[] projectionMatrix);
}
