package recorder;

import surface.SurfaceEventListener;

/**
 * Receives the camera view's rendered frames. It keeps the latest texture and transform; nothing in
 * the app starts a recording, so no frames are encoded.
 */
public class CameraRecorder {
    private SurfaceEventListener surfaceEventListener;
    private int lastTextureId;
    private final float[] lastTransform = new float[16];

    public void setSurfaceEventListener(SurfaceEventListener listener) {
        this.surfaceEventListener = listener;
    }

    public void onFrameAvailable(int textureId, float[] transformMatrix) {
        lastTextureId = textureId;
        System.arraycopy(transformMatrix, 0, lastTransform, 0, Math.min(16, transformMatrix.length));
    }
}
