// Stand-in for the Smaato SDK's InterstitialAdBase: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.interstitial;

public class InterstitialAdBase {
    private String adSpaceId;

    public String getAdSpaceId() {
        return adSpaceId;
    }

    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    private String creativeId;

    public String getCreativeId() {
        return creativeId;
    }
}
