// Stand-in for the Smaato SDK's VideoPlayer: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.video.vast.vastplayer;

public class VideoPlayer {
    public interface LifecycleListener {
    }
}
