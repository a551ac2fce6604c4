// Stand-in for the Yandex Mobile Ads SDK's InterstitialAd: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.yandex.mobile.ads.interstitial;

public class InterstitialAd {
    private InterstitialAdEventListener adEventListener;

    public void setAdEventListener(InterstitialAdEventListener adEventListener) {
        this.adEventListener = adEventListener;
    }

    private com.yandex.mobile.ads.common.AdInfo info;

    public com.yandex.mobile.ads.common.AdInfo getInfo() {
        return info;
    }
}
