// Stand-in for the Yandex Mobile Ads SDK's MediaFile: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.yandex.mobile.ads.video.playback.model;

public class MediaFile {
    private String url;

    public String getUrl() {
        return url;
    }
}
