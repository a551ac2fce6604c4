// Stand-in for the Smaato SDK's VastScenarioCreativeData: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.video.vast.model;

public class VastScenarioCreativeData {
    public String adId;
    public String id;
}
