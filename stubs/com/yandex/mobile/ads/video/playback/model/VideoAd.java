// Stand-in for the Yandex Mobile Ads SDK's VideoAd: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.yandex.mobile.ads.video.playback.model;

public class VideoAd {
    private MediaFile mediaFile;

    public MediaFile getMediaFile() {
        return mediaFile;
    }

    private String info;

    public String getInfo() {
        return info;
    }
}
