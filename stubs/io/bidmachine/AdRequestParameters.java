// Stand-in for the BidMachine SDK's AdRequestParameters: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package io.bidmachine;

public class AdRequestParameters {
    private String placementId;

    public String getPlacementId() {
        return placementId;
    }

    private AdsType adsType;

    public AdsType getAdsType() {
        return adsType;
    }
}
