// Stand-in for the BidMachine SDK's BannerView: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package io.bidmachine.banner;

public class BannerView {
    private BannerListener listener;

    public void setListener(BannerListener listener) {
        this.listener = listener;
    }
}
