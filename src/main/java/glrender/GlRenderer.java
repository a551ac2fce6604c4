package glrender;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.google.mediapipe.framework.TextureFrame;

import java.util.concurrent.atomic.AtomicReference;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import texture.TextureRenderer;

/**
 * Base of the camera renderers: keeps the newest input frame (an older one not yet drawn is
 * released), and draws a frame so that it fills the surface, cropping the longer side.
 */
public abstract class GlRenderer implements GLSurfaceView.Renderer {
    private final AtomicReference<TextureFrame> nextFrame = new AtomicReference<>();
    private final TextureRenderer frameRenderer = new TextureRenderer();
    protected int textureTarget = GLES20.GL_TEXTURE_2D;
    private int frameWidth;
    private int frameHeight;
    private int surfaceWidth;
    private int surfaceHeight;

    public void setTextureTarget(int textureTarget) {
        this.textureTarget = textureTarget;
    }

    public void setFrameSize(int width, int height) {
        frameWidth = width;
        frameHeight = height;
    }

    public void setNextFrame(TextureFrame frame) {
        TextureFrame skipped = nextFrame.getAndSet(frame);
        if (skipped != null && skipped != frame) {
            skipped.release();
        }
    }

    protected TextureFrame takeNextFrame() {
        return nextFrame.getAndSet(null);
    }

    protected void releaseFrame(TextureFrame frame) {
        frame.release();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        frameRenderer.setup();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        GLES20.glViewport(0, 0, width, height);
    }

    /**
     * The part of the frame that fills the surface, as left, right, top, bottom in frame units
     * (0..1, y down). A frame as wide as 4:3 on a 3:4 surface keeps x from 0.28 to 0.72.
     */
    protected float[] getTextureBounds() {
        float left = 0f, right = 1f, top = 0f, bottom = 1f;
        if (frameWidth > 0 && frameHeight > 0 && surfaceWidth > 0 && surfaceHeight > 0) {
            float scale = ((float) surfaceWidth / surfaceHeight) / ((float) frameWidth / frameHeight);
            if (scale < 1f) {
                left = (1f - scale) / 2f;
                right = 1f - left;
            } else {
                top = (1f - 1f / scale) / 2f;
                bottom = 1f - top;
            }
        }
        return new float[]{left, right, top, bottom};
    }

    /** Draws the frame texture into the current viewport, cropped to getTextureBounds(). */
    protected void drawTexture(int textureId) {
        float[] bounds = getTextureBounds();
        frameRenderer.setCrop(bounds[0], bounds[1], 1f - bounds[2], 1f - bounds[3]);
        frameRenderer.render(textureId, 0, 0);
    }
}
