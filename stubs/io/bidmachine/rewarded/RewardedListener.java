// Stand-in for the BidMachine SDK's RewardedListener: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package io.bidmachine.rewarded;

public interface RewardedListener {
}
