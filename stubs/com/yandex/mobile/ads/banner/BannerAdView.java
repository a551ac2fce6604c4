// Stand-in for the Yandex Mobile Ads SDK's BannerAdView: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.yandex.mobile.ads.banner;

public class BannerAdView {
    private BannerAdEventListener bannerAdEventListener;

    public void setBannerAdEventListener(BannerAdEventListener bannerAdEventListener) {
        this.bannerAdEventListener = bannerAdEventListener;
    }
}
