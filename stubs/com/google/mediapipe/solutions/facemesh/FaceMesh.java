// Stand-in for the MediaPipe FaceMesh solution (its native graph can't load here): it keeps its settings and runs no graph;
// each frame sent comes back as a result over that frame, with no landmarks.
package com.google.mediapipe.solutions.facemesh;

import android.content.Context;

import com.google.mediapipe.framework.TextureFrame;
import com.google.mediapipe.solutioncore.ResultListener;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

public class FaceMesh {
    private final FaceMeshOptions options;
    private ResultListener<FaceMeshResult> resultListener;

    public FaceMesh(Context context, FaceMeshOptions options) {
        this.options = options;
    }

    /** No GL context of its own: views sharing it get a fresh one. */
    public EGLContext getGlContext() {
        return EGL10.EGL_NO_CONTEXT;
    }

    public int getGlMajorVersion() {
        return 2;
    }

    public void setResultListener(ResultListener<FaceMeshResult> listener) {
        this.resultListener = listener;
    }

    public void send(TextureFrame frame) {
        if (resultListener != null) {
            resultListener.run(new FaceMeshResult(frame));
        }
    }

    public void close() {
        resultListener = null;
    }

    @Override
    public String toString() {
        return "FaceMesh{" + options + "}";
    }
}
