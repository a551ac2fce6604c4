// Stand-in for the BidMachine SDK's RewardedAd: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package io.bidmachine.rewarded;

public class RewardedAd {
    private RewardedListener listener;

    public void setListener(RewardedListener listener) {
        this.listener = listener;
    }
}
