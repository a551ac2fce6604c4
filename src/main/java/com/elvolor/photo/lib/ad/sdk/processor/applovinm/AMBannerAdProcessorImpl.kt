/*
 * Loads an AppLovin MAX banner as a suspending call bounded by adPosition.loadTimeout, turning the
 * SDK's callbacks into one MlovinData result. On success the result holds the view with error 0.
 * On a load failure it holds a null view and the SDK error code, and without an Activity context
 * it holds -3. After loading, the same listener keeps relaying display, click, hide, show-failure
 * and revenue events to the caller's AdCallback.
 */
package com.elvolor.photo.lib.ad.sdk.processor.applovinm

import ad.AdProcessor
import ad.notifyDisplayed
import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.elvolor.photo.lib.ad.sdk.AdUnit
import com.elvolor.photo.lib.ad.sdk.data.MlovinData
import com.elvolor.photo.utils.AppLogger
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

class AMBannerAdProcessorImpl(adPosition: AdUnit) : BaseApplovinMAdProcessorImpl(adPosition) {
    /**
     * Holds the banner created by the latest load; each call with an Activity context replaces it.
     */
    private var adView: MaxAdView? = null
    /**
     * When the timeout expires, withTimeout cancels the inner suspension, which runs the
     * cancellation handler below, and throws TimeoutCancellationException to the caller.
     */
    override suspend fun loadWithTimeout(listener: AdProcessor.AdCallback) = withTimeout(adPosition.loadTimeout) {
        suspendCancellableCoroutine<MlovinData> {
            val c = adPosition.context
            if (c is Activity) {
                adView = MaxAdView(adPosition.adId, c)
                // Captured in a local so that cancellation destroys this exact view even if a
                // later call reassigns adView.
                val createdView = adView
                it.invokeOnCancellation { createdView?.destroy() }
                adView?.apply {
                    setListener(object : MaxAdViewAdListener {
                        override fun onAdLoaded(ad: MaxAd) {
                            // A continuation that has already resumed or been cancelled reports
                            // isActive false. A later load callback, such as another successful
                            // load of the same view or one arriving after the timeout, is
                            // therefore ignored rather than resuming a second time, which would
                            // throw.
                            if (!it.isActive) return
                            AppLogger.infoWithTag(describe(), "applovin banner load success $ad")
                            it.resume(MlovinData(adPosition, this@apply).apply { this.error = 0 })
                        }

                        // These forwarding callbacks do not touch the continuation, so they keep
                        // working for as long as the view lives.
                        override fun onAdDisplayed(ad: MaxAd) {
                            AppLogger.infoWithTag(describe(), "applovin banner onAdDisplayed")
                            listener.notifyDisplayed()
                        }

                        override fun onAdClicked(ad: MaxAd) {
                            AppLogger.infoWithTag(describe(), "applovin banner onAdClicked")
                            listener.onClick()
                        }

                        override fun onAdHidden(ad: MaxAd) {
                            AppLogger.infoWithTag(describe(), "applovin banner onAdHidden")
                            listener.onClose()
                        }

                        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                            AppLogger.infoWithTag(describe(), "applovin banner onAdDisplayFailed ${error.message}")
                            listener.onShowFailed()
                        }

                        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                            if (!it.isActive) return
                            AppLogger.infoWithTag(describe(), "applovin banner onAdLoadFailed ${adUnitId}_${error.code}_${error.message}")
                            it.resume(MlovinData(adPosition, null).apply { this.error = error.code })
                            // The view is destroyed after resuming because the failure result
                            // carries no view that could reuse it.
                            this@apply.destroy()
                        }

                        override fun onAdExpanded(ad: MaxAd) {}
                        override fun onAdCollapsed(ad: MaxAd) {}
                    })
                    setRevenueListener(object : MaxAdRevenueListener {
                        override fun onAdRevenuePaid(ad: MaxAd) {
                            listener.onPaidEvent(ad)
                        }
                    })
                    // Both listeners are set before loading starts, so no early callback can be
                    // missed.
                    loadAd()
                }
            } else {
                if (it.isActive) {
                    AppLogger.infoWithTag(describe(), "加载applovin banner 广告adPosition.context 必须是activity")
                    it.resume(MlovinData(adPosition, null).apply {
                        // context is not an Activity
                        this.error = -3
                    })
                }
            }
        }
    }

}
