// Stand-in for the BidMachine SDK's InterstitialListener: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package io.bidmachine.interstitial;

public interface InterstitialListener {
}
