// Stand-in for the Smaato SDK's VastScenarioResourceData: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.video.vast.model;

public class VastScenarioResourceData {
    public StaticResource staticResources;
}
