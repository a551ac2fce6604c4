// Stand-in for the BidMachine SDK's InterstitialAd: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package io.bidmachine.interstitial;

public class InterstitialAd {
    private InterstitialListener listener;

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }
}
