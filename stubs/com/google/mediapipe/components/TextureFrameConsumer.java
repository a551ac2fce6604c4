// Stand-in for MediaPipe TextureFrameConsumer: receives converted camera frames.
package com.google.mediapipe.components;

import com.google.mediapipe.framework.TextureFrame;

public interface TextureFrameConsumer {
    void onNewFrame(TextureFrame frame);
}
