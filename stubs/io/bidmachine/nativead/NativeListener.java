// Stand-in for the BidMachine SDK's NativeListener: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package io.bidmachine.nativead;

public interface NativeListener {
}
