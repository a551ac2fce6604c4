package com.elvolor.photo.lib.ad.sdk.data

import android.app.Activity
import android.view.View
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.elvolor.photo.lib.ad.sdk.AdUnit

/**
 * An AppLovin MAX load result: the ad (a MaxAdView, a MaxNativeAdView, or an app-open,
 * interstitial or rewarded ad) or null, with [error] 0 on success, else the failure code.
 */
class MlovinData(adUnit: AdUnit, ad: Any?) : AdData(adUnit, ad) {
    var error = 0

    fun show(activity: Activity) {
        when (ad) {
            is MaxInterstitialAd -> ad.showAd(activity)
            is MaxRewardedAd -> ad.showAd(activity)
            is MaxAppOpenAd -> ad.showAd()
        }
    }

    fun fetchBanner(): View? = ad as? MaxAdView

    fun fetchNative(): View? = ad as? MaxNativeAdView
}
