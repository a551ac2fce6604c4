// Stand-in for the Tapjoy SDK's TJPlacement: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.tapjoy;

public class TJPlacement {
    private String name;

    public String getName() {
        return name;
    }

    private TJPlacementVideoListener videoListener;

    public void setVideoListener(TJPlacementVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public TJPlacementVideoListener getVideoListener() {
        return videoListener;
    }

    private TJPlacementListener listener;

    public TJPlacementListener getListener() {
        return listener;
    }
}
