// Stand-in for MediaPipe TextureFrame: an OpenGL texture holding one frame.
package com.google.mediapipe.framework;

public interface TextureFrame {
    int getTextureName();

    int getWidth();

    int getHeight();

    /** Gives the texture back to its producer once the consumer is done with it. */
    void release();
}
