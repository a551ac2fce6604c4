// Stand-in for the Yandex Mobile Ads SDK's RewardedAd: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.yandex.mobile.ads.rewarded;

public class RewardedAd {
    private RewardedAdEventListener adEventListener;

    public void setAdEventListener(RewardedAdEventListener adEventListener) {
        this.adEventListener = adEventListener;
    }

    private com.yandex.mobile.ads.common.AdInfo info;

    public com.yandex.mobile.ads.common.AdInfo getInfo() {
        return info;
    }
}
