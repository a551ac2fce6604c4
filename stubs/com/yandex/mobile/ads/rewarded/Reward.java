// Stand-in for the Yandex Mobile Ads SDK's Reward: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.yandex.mobile.ads.rewarded;

public class Reward {
    private String type;

    public String getType() {
        return type;
    }

    private int amount;

    public int getAmount() {
        return amount;
    }
}
