/*
 * Bridges MAX app-open ad events to the coroutine and callback of one splash load. Each of the two
 * load events resumes the suspended loadWithTimeout at most once with an MlovinData: error 0 with
 * the ad, or the MaxError code without it. Display, hide, click and display-failure events go
 * straight to the AdProcessor.AdCallback and can arrive long after loading ended.
 */
package com.elvolor.photo.lib.ad.sdk.processor.applovinm

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import ad.AdProcessor
import com.elvolor.photo.lib.ad.sdk.data.MlovinData
import com.elvolor.photo.utils.AppLogger
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class SplashAdListener(
    private val continuation: CancellableContinuation<MlovinData>,
    private val processor: AMSplashAdProcessorImpl,
    private val appOpenAd: MaxAppOpenAd,
    private val listener: AdProcessor.AdCallback
) :
    MaxAdViewAdListener {
    override fun onAdExpanded(ad: MaxAd) {
        //do nothing
    }

    override fun onAdCollapsed(ad: MaxAd) {
        //do nothing
    }

    override fun onAdLoaded(ad: MaxAd) {
        // After a timeout the continuation is cancelled, and resuming twice would throw, so a late
        // or repeated load event is dropped.
        if (continuation.isActive.not()) {
            return
        }
        AppLogger.infoWithTag(
            processor.describe(),
            "applovin Splash load success $ad and ad.revenue=${ad.revenue}  ad.revenuePrecision=${ad.revenuePrecision}"
        )
        // Passing appOpenAd, not the MaxAd, gives the result the object this listener was set on.
        val data = MlovinData(processor.adPosition, appOpenAd)
        data.error = 0
        continuation.resume(data)
    }

    override fun onAdDisplayed(ad: MaxAd) {
        AppLogger.infoWithTag(processor.describe(), "applovin Splash onAdDisplayed")
        listener.onImpression()
    }

    override fun onAdHidden(ad: MaxAd) {
        AppLogger.infoWithTag(processor.describe(), "applovin Splash onAdHidden")
        listener.onClose()
    }

    override fun onAdClicked(ad: MaxAd) {
        AppLogger.infoWithTag(processor.describe(), "applovin Splash onAdClicked")
        listener.onClick()
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        if (continuation.isActive.not()) {
            return
        }

        AppLogger.infoWithTag(
            processor.describe(),
            "applovin Splash onAdLoadFailed ${adUnitId}_${error.code}_${error.message}"
        )
        val data = MlovinData(processor.adPosition, null)
        // The SDK code is passed through unchanged, so the base class reports it as loadFaile with
        // that same code.
        data.error = error.code
        continuation.resume(data)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        AppLogger.infoWithTag(
            processor.describe(),
            "applovin Splash onAdDisplayFailed ${error.message}"
        )
        listener.onShowFailed()

    }
}
