// Stand-in for the Smaato SDK's InterstitialAdBaseViewModel: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.interstitial.viewmodel;

public class InterstitialAdBaseViewModel {
}
