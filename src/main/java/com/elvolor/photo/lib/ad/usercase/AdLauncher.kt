package com.elvolor.photo.lib.ad.usercase

import android.app.Activity
import app.ads.AdEventListener

/**
 * 激励视频: rewarded ads for the placements "reward_draw", "reward_bubble", "reward_limitvip",
 * "reward_sign" and the like. Requests count against the daily cap (AdShowFilter).
 */
object AdLauncher {
    /**
     * Shows the placement's rewarded ad: onEarnedReward when the reward is earned, then one
     * onClosed, 0 after the ad, else the failure code (-1 past the daily cap or failed to show,
     * -2 nothing filled).
     */
    fun launch(activity: Activity, listener: AdEventListener, trackingId: String) {
        AdPlacements.show(activity, null, AdPlacements.rewarded(activity, trackingId), listener, trackingId)
    }
}
