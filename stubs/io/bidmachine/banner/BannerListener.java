// Stand-in for the BidMachine SDK's BannerListener: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package io.bidmachine.banner;

public interface BannerListener {
}
