/*
 * Holds one offscreen render target: resize deletes any previous pair, then creates an RGBA
 * texture of the requested size and a framebuffer that draws into it, and leaves both unbound.
 * Code that renders into the target or samples from it reads the public ids and size.
 */
package texture;

import android.opengl.GLES20;

/**
 * An offscreen framebuffer with one RGBA texture as its colour attachment.
 */
public class Framebuffer {
    public int framebufferId;
    public int textureId;
    public int width;
    public int height;

    /** Recreates the texture and the framebuffer at the new size; call on the GL thread. */
    public void resize(int width, int height) {
        // An id of 0 means nothing was created yet, because GL never hands out 0; the texture is
        // created along with the framebuffer, so both are freed together.
        if (framebufferId != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{framebufferId}, 0);
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
        this.width = width;
        this.height = height;
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        textureId = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glGenFramebuffers(1, ids, 0);
        framebufferId = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }
}
