package surface;

import android.opengl.GLSurfaceView;

/**
 * Ties the recorder to the view whose frames it receives.
 */
public class SurfaceEventListener {
    private final GLSurfaceView view;

    public SurfaceEventListener(GLSurfaceView view) {
        this.view = view;
    }
}
