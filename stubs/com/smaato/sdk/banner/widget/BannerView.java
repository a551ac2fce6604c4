// Stand-in for the Smaato SDK's BannerView: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.banner.widget;

public class BannerView {
    private EventListener eventListener;

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    private String adSpaceId;

    public String getAdSpaceId() {
        return adSpaceId;
    }

    private String creativeId;

    public String getCreativeId() {
        return creativeId;
    }
    public interface EventListener {
    }
}
