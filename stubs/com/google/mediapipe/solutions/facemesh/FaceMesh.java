// Stand-in for the MediaPipe FaceMesh solution (its native graph can't load here): it keeps its settings and runs no graph.
package com.google.mediapipe.solutions.facemesh;

import android.content.Context;

public class FaceMesh {
    private final FaceMeshOptions options;

    public FaceMesh(Context context, FaceMeshOptions options) {
        this.options = options;
    }

    @Override
    public String toString() {
        return "FaceMesh{" + options + "}";
    }
}
