// Stand-in for MediaPipe ShaderUtil: OpenGL error checking.
package com.google.mediapipe.glutil;

import android.opengl.GLES20;

public class ShaderUtil {
    private ShaderUtil() {
    }

    /** Throws if the last OpenGL call left an error. */
    public static void checkGlError(String operation) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new RuntimeException(operation + ": glError 0x" + Integer.toHexString(error));
        }
    }
}
