package com.elvolor.photo.lib.ad.usercase

import android.app.Activity
import android.view.ViewGroup
import app.ads.AdEventListener
import com.elvolor.photo.ui.faceshape.viewmodel.IntCall

/**
 * 插屏广告 for the placements "inter_inload" and "inter_result".
 */
object InsertScreenAd {
    /** showInsertScreenAd's result for an ad that was shown and closed. */
    const val RESULT_CLOSED = 66

    val instance get() = this

    interface InterstitialCloseCallback {
        fun onInterstitialAdClosed()
    }

    /**
     * Shows the placement's interstitial. The listener gets the ad's events and ends with one
     * onClosed: 0 after the ad, else the failure code, so the caller's flow always goes on.
     */
    fun show(activity: Activity, container: ViewGroup? = null, listener: AdEventListener, adKey: String) {
        AdPlacements.show(activity, container, AdPlacements.interstitial(activity, adKey), listener, adKey)
    }

    fun show(activity: Activity, container: ViewGroup?, callback: InterstitialCloseCallback, adKey: String) {
        show(activity, container, object : AdEventListener.DefaultAdEventListener() {
            override fun onClosed(reason: Int) {
                super.onClosed(reason)
                callback.onInterstitialAdClosed()
            }
        }, adKey)
    }

    /** [show] under the names the processing screen uses. */
    fun show(context: Activity, callback: AdEventListener, adPlacementId: String) {
        show(context, null, callback, adPlacementId)
    }

    /** [show] with the close reported as one Int: [RESULT_CLOSED], or the failure code. */
    fun showInsertScreenAd(activity: Activity, adCall: IntCall, placement: String) {
        show(activity, null, object : AdEventListener.DefaultAdEventListener() {
            override fun onClosed(reason: Int) {
                super.onClosed(reason)
                adCall.onResult(if (reason == 0) RESULT_CLOSED else reason)
            }
        }, placement)
    }
}
