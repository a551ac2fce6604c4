/*
 * Loads an AppLovin MAX native ad for one AdUnit and suspends until the SDK reports a result or
 * adPosition.loadTimeout runs out. loadWithTimeout builds a MaxNativeAdLoader and attaches load,
 * click and revenue listeners that forward to the caller's AdProcessor.AdCallback. It resumes with
 * an MlovinData whose error field holds the outcome: 0 with the rendered view, the SDK error code
 * on failure, -1 when no view came back, and -3 when the context is not an Activity. The loader
 * and the last loaded MaxAd are kept as fields so that a later load can destroy the earlier ad.
 */
package com.elvolor.photo.lib.ad.sdk.processor.applovinm

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.elvolor.photo.lib.ad.sdk.AdUnit
import com.elvolor.photo.lib.ad.sdk.data.MlovinData
import com.elvolor.photo.utils.AppLogger
import ad.AdProcessor
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume

/**
 * AM原生广告实现
 */
internal class AMNativeAdProcessorImpl(
    adPosition: AdUnit,
) : BaseApplovinMAdProcessorImpl(adPosition) {

    /**
     * A new loader is created on each Activity-backed load; reading this before the first such
     * load throws UninitializedPropertyAccessException.
     */
    private lateinit var nativeAdLoader: MaxNativeAdLoader
    /**
     * Holds the most recent ad the loader delivered, so that it can be destroyed when the next one
     * arrives.
     */
    private var loadedAd: MaxAd? = null

    /**
     * If the timeout passes first, withTimeout cancels the suspension and throws
     * TimeoutCancellationException, so SDK callbacks that arrive later find the continuation
     * inactive.
     */
    override suspend fun loadWithTimeout(listener: AdProcessor.AdCallback) = withTimeout(adPosition.loadTimeout) {
        suspendCancellableCoroutine<MlovinData> { cont ->
            val isActivity = adPosition.context is Activity
            if (isActivity) {
                nativeAdLoader = MaxNativeAdLoader(adPosition.adId, adPosition.context)
                nativeAdLoader.setNativeAdListener(object : MaxNativeAdListener() {
                    override fun onNativeAdClicked(ad: MaxAd) {
                        AppLogger.infoWithTag(tag, "applovin Native onAdClicked")
                        listener.onClick()
                    }

                    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                        // A continuation may be resumed only once, so a callback after completion
                        // or timeout cancellation returns early.
                        if (!cont.isActive) return
                        AppLogger.infoWithTag(tag, "applovin Native onAdLoadFailed " + adUnitId + "_" + error.code + "_" + error.message + "_" + error.waterfall)
                        val mlovinData = MlovinData(adPosition, null).apply { this.error = error.code }
                        cont.resume(mlovinData)
                    }

                    override fun onNativeAdLoaded(maxNativeAdView: MaxNativeAdView?, maxAd: MaxAd) {
                        // Release the previously loaded native ad before keeping the new one
                        loadedAd?.let { nativeAdLoader.destroy(it) }
                        // The ad is stored before the isActive check, so an ad that arrives after
                        // a timeout is still tracked and can be destroyed by the next load.
                        loadedAd = maxAd
                        if (!cont.isActive) return
                        if (maxNativeAdView != null) {
                            AppLogger.infoWithTag(tag, "applovin Native load success")
                            val mlovinData = MlovinData(adPosition, maxNativeAdView).apply { this.error = 0 }
                            cont.resume(mlovinData)
                        } else {
                            AppLogger.infoWithTag(tag, "applovin Native onAdLoaded 但是 ad is null")
                            val mlovinData = MlovinData(adPosition, null).apply { this.error = -1 }
                            cont.resume(mlovinData)
                        }
                    }
                })
                nativeAdLoader.setRevenueListener(object : MaxAdRevenueListener {
                    override fun onAdRevenuePaid(ad: MaxAd) {
                        listener.onPaidEvent(ad)
                    }
                })
                nativeAdLoader.loadAd()
            } else if (cont.isActive) {
                AppLogger.infoWithTag(tag, "加载applovin Native 广告adPosition.context 必须是activity")
                cont.resume(MlovinData(adPosition, null).apply { this.error = -3 })
            }
        }
    }
}
