// Stand-in for the Smaato SDK's VastMediaFileScenario: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.video.vast.model;

public class VastMediaFileScenario {
    public VideoClicks videoClicks;
    public VastScenarioCreativeData vastScenarioCreativeData;
}
