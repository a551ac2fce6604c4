// Stand-in for the Yandex Mobile Ads SDK's RewardData: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.monetization.ads.base.model.reward;

public class RewardData {
}
