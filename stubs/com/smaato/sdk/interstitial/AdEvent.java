// Stand-in for the Smaato SDK's AdEvent: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.interstitial;

public class AdEvent {
}
