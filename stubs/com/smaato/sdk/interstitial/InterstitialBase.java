// Stand-in for the Smaato SDK's InterstitialBase: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.interstitial;

public class InterstitialBase {
}
