// Stand-in for the Tapjoy SDK's TJPlacementData: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.tapjoy;

public class TJPlacementData {
    private String url;

    public String getUrl() {
        return url;
    }

    private String placementName;

    public String getPlacementName() {
        return placementName;
    }

    private String httpResponse;

    public String getHttpResponse() {
        return httpResponse;
    }
}
