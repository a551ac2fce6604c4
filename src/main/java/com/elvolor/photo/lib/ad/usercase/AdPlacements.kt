package com.elvolor.photo.lib.ad.usercase

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.ads.AdEventListener
import app.ads.AdLoadListener
import app.ads.AdLoader2
import app.ads.AdmobMlovinHolder
import com.elvolor.photo.lib.ad.sdk.AdSource
import com.elvolor.photo.lib.ad.sdk.AdSpace
import com.elvolor.photo.lib.ad.sdk.AdStyle
import com.elvolor.photo.lib.ad.sdk.AdUnit
import com.elvolor.photo.lib.ad.sdk.data.MintegralData

/**
 * 广告位: the waterfall behind each placement the screens name, AdMob first, then AppLovin MAX
 * (and Mintegral for the splash). The AdMob unit ids are the ones in AdmobAdLoader; the code names
 * none for MAX and Mintegral, so theirs are placeholders. The placement is the units' content id.
 */
internal object AdPlacements {
    private const val ADMOB_APP_OPEN = "ca-app-pub-3940256099942544/3419835294"
    private const val ADMOB_INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712"
    private const val ADMOB_REWARDED = "ca-app-pub-3940256099942544/5224354917"
    private const val MAX_APP_OPEN = "max_app_open"
    private const val MAX_INTERSTITIAL = "max_interstitial"
    private const val MAX_REWARDED = "max_rewarded"
    // Mintegral: "unitId|placementId"
    private const val MTG_SPLASH = "mtg_splash_unit|mtg_splash_placement"
    const val SPLASH = "splash"

    fun splash(context: Context) = AdSpace(
        AdUnit(context, ADMOB_APP_OPEN, AdStyle.SPLASH, AdSource.AD_DATA_SOURCE_ADMOB, SPLASH),
        AdUnit(context, MAX_APP_OPEN, AdStyle.SPLASH, AdSource.AD_DATA_SOURCE_APPLOVIN_M, SPLASH),
        AdUnit(context, MTG_SPLASH, AdStyle.SPLASH, AdSource.AD_DATA_SOURCE_MTG, SPLASH),
    )

    fun interstitial(context: Context, placement: String) = AdSpace(
        AdUnit(context, ADMOB_INTERSTITIAL, AdStyle.FULL_SCREEN, AdSource.AD_DATA_SOURCE_ADMOB, placement),
        AdUnit(context, MAX_INTERSTITIAL, AdStyle.FULL_SCREEN, AdSource.AD_DATA_SOURCE_APPLOVIN_M, placement),
    )

    fun rewarded(context: Context, placement: String) = AdSpace(
        AdUnit(context, ADMOB_REWARDED, AdStyle.VIDEO, AdSource.AD_DATA_SOURCE_ADMOB, placement),
        AdUnit(context, MAX_REWARDED, AdStyle.VIDEO, AdSource.AD_DATA_SOURCE_APPLOVIN_M, placement),
    )

    /**
     * Loads the space and shows the first ad that fills, in the container where the ad needs one.
     * The listener gets the ad's events and, once, onClosed: 0 after the ad closes, else the
     * failure code (-1 refused by the filter or failed to show, -2 nothing filled), which
     * onFailed also receives.
     */
    fun show(
        activity: Activity,
        container: ViewGroup?,
        space: AdSpace,
        listener: AdEventListener,
        entrance: String,
        onFailed: (Int) -> Unit = {},
    ) {
        val once = object : AdEventListener by listener {
            var closed = false
            override fun onClosed(reason: Int) {
                if (closed) return
                closed = true
                listener.onClosed(reason)
            }
        }
        AdLoader2.create().forceLoad(space, object : AdLoadListener {
            override fun onAdLoaded(holder: AdmobMlovinHolder) {
                holder.bindListener(once)
                val data = holder.adObject
                if (data is MintegralData) {
                    data.show(container ?: activity.findViewById(android.R.id.content))
                } else {
                    holder.showAd(activity, container)
                }
            }

            override fun onAdFailed(code: Int) {
                if (once.closed) return
                onFailed(code)
                once.onClosed(code)
            }
        }, entrance)
    }
}
