// Stand-in for the Smaato SDK's AdResponse: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.core.mvvm.model;

public class AdResponse {
    private java.util.List clickTrackingUrls;

    public java.util.List getClickTrackingUrls() {
        return clickTrackingUrls;
    }

    private java.util.List impressionTrackingUrls;

    public java.util.List getImpressionTrackingUrls() {
        return impressionTrackingUrls;
    }

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    private Object vastObject;

    public Object getVastObject() {
        return vastObject;
    }

    private String richMediaContent;

    public String getRichMediaContent() {
        return richMediaContent;
    }

    private String clickUrl;

    public String getClickUrl() {
        return clickUrl;
    }
}
