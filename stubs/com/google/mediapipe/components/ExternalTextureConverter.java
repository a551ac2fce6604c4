// Stand-in for MediaPipe ExternalTextureConverter (no camera device here, so no frame arrives): it owns the camera's SurfaceTexture and the frame size and consumer to convert into.
package com.google.mediapipe.components;

import android.graphics.SurfaceTexture;

import javax.microedition.khronos.egl.EGLContext;

public class ExternalTextureConverter {
    private final SurfaceTexture surfaceTexture = new SurfaceTexture(0);
    private TextureFrameConsumer consumer;
    private int destinationWidth;
    private int destinationHeight;

    public ExternalTextureConverter(EGLContext parentContext, int numBuffers) {
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public void setConsumer(TextureFrameConsumer consumer) {
        this.consumer = consumer;
    }

    public void setDestinationSize(int width, int height) {
        destinationWidth = width;
        destinationHeight = height;
    }

    public void close() {
        consumer = null;
        surfaceTexture.release();
    }

    @Override
    public String toString() {
        return "ExternalTextureConverter{" + destinationWidth + "x" + destinationHeight + ", consumer=" + consumer + "}";
    }
}
