// Stand-in for the BidMachine SDK's NativeAd: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package io.bidmachine.nativead;

public class NativeAd {
}
