// Stand-in for the Smaato SDK's AdPresenter: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.core.ad;

public class AdPresenter {
    private String creativeId;

    public String getCreativeId() {
        return creativeId;
    }

    private String adSpaceId;

    public String getAdSpaceId() {
        return adSpaceId;
    }

    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }
}
