package glrender;

/**
 * Receives each texture a renderer has drawn, with its transform matrix.
 */
public interface FrameCallback {
    void onFrame(int textureId, float[] transformMatrix);
}
