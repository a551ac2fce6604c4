// Stand-in for the Smaato SDK's VideoClicks: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.video.vast.model;

public class VideoClicks {
    public VastBeacon clickThrough;
    public java.util.List clickTrackings;
}
