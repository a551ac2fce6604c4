package com.elvolor.photo.lib.ad.sdk.data

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.elvolor.photo.lib.ad.sdk.AdUnit
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * An AdMob ad: an AdView (banner), a NativeAd, or an app-open, interstitial or rewarded ad.
 */
class AdmobData(adUnit: AdUnit, ad: Any) : AdData(adUnit, ad) {

    fun fetchBanner(): View? = ad as? AdView

    /** The native ad's view: its "Ad" label on a plain panel (the ad carries no other assets). */
    fun fetchNative(activity: Activity): View? {
        if (ad !is NativeAd) return null
        return TextView(activity).apply {
            text = "Ad"
            gravity = Gravity.CENTER
            minHeight = (120 * activity.resources.displayMetrics.density).toInt()
        }
    }

    /** Full-screen ads; a rewarded ad's reward is reported through [onEarnedReward]. */
    fun show(activity: Activity) {
        when (ad) {
            is AppOpenAd -> ad.show(activity)
            is InterstitialAd -> ad.show(activity)
            is RewardedAd -> ad.show(activity) { onEarnedReward() }
        }
    }
}
