/*
 * Loads an AppLovin MAX interstitial as a suspending call bounded by adPosition.showTimeout,
 * converting the SDK's load callbacks into one MlovinData result. A loaded ad gives the ad object
 * with error 0. A failed load gives a null ad with the SDK error code, and a context that is not
 * an Activity gives -3. The listener set here also forwards later display, click, hide,
 * show-failure and revenue events to the caller's AdCallback.
 */
package com.elvolor.photo.lib.ad.sdk.processor.applovinm

import ad.AdProcessor
import ad.notifyDisplayed
import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.elvolor.photo.lib.ad.sdk.AdUnit
import com.elvolor.photo.lib.ad.sdk.data.MlovinData
import com.elvolor.photo.utils.AppLogger
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

class AMInterstitialAdProcessorImpl(adPosition: AdUnit) : BaseApplovinMAdProcessorImpl(adPosition) {
    /**
     * Assigned only in the Activity branch, with a new instance on each such load; this is the
     * same object returned inside MlovinData.
     */
    private lateinit var interstitialAd: MaxInterstitialAd
    /**
     * On expiry, withTimeout cancels the suspension and throws TimeoutCancellationException to the
     * caller instead of returning a result.
     */
    override suspend fun loadWithTimeout(listener: AdProcessor.AdCallback) = withTimeout(adPosition.showTimeout) {
        suspendCancellableCoroutine<MlovinData> {
            val c = adPosition.context
            if (c is Activity) {
                interstitialAd = MaxInterstitialAd(adPosition.adId, c)
                interstitialAd.apply {
                    setListener(object : MaxAdListener {
                        override fun onAdLoaded(ad: MaxAd) {
                            // isActive is false once the continuation has resumed or been
                            // cancelled, so a callback that arrives after the timeout or after an
                            // earlier result is dropped instead of resuming twice, which would
                            // throw.
                            if (!it.isActive) return
                            AppLogger.infoWithTag(describe(), "applovin Interstitial load success")
                            it.resume(MlovinData(adPosition, this@apply).apply { this.error = 0 })
                        }

                        // Display, click, hide and show-failure events occur after loading and go
                        // straight to the caller's callback, independent of the continuation.
                        override fun onAdDisplayed(ad: MaxAd) {
                            AppLogger.infoWithTag(describe(), "applovin Interstitial onAdDisplayed")
                            listener.notifyDisplayed()
                        }

                        override fun onAdClicked(ad: MaxAd) {
                            AppLogger.infoWithTag(describe(), "applovin Interstitial onAdClicked")
                            listener.onClick()
                        }

                        override fun onAdHidden(ad: MaxAd) {
                            AppLogger.infoWithTag(describe(), "applovin Interstitial onAdHidden")
                            listener.onClose()
                        }

                        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                            AppLogger.infoWithTag(describe(), "applovin Interstitial onAdDisplayFailed ${error.message}")
                            listener.onShowFailed()
                        }

                        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                            if (!it.isActive) return
                            AppLogger.infoWithTag(describe(), "applovin Interstitial onAdLoadFailed ${adUnitId}_${error.code}_${error.message}")
                            it.resume(MlovinData(adPosition, null).apply { this.error = error.code })
                        }
                    })
                    setRevenueListener(object : MaxAdRevenueListener {
                        override fun onAdRevenuePaid(ad: MaxAd) {
                            listener.onPaidEvent(ad)
                        }
                    })
                    // Loading starts only after both listeners are attached, so every SDK callback
                    // has a receiver.
                    loadAd()
                }
            } else {
                if (it.isActive) {
                    AppLogger.infoWithTag(describe(), "加载applovin Interstitial 广告adPosition.context 必须是activity")
                    // context is not an Activity
                    it.resume(MlovinData(adPosition, null).apply { this.error = -3 })
                }
            }
        }
    }
}
