/*
 * Loads an AppLovin MAX app-open (splash) ad for one AdUnit and turns the SDK's callback-style
 * load into a suspending result. The base class calls loadWithTimeout once the SDK is ready. The
 * load wires up SplashAdListener, which resumes the coroutine with an MlovinData, and
 * SplashRevenueListener, which forwards paid events.
 */
package com.elvolor.photo.lib.ad.sdk.processor.applovinm

import android.app.Activity
import ad.AdProcessor
import com.applovin.mediation.ads.MaxAppOpenAd
import com.elvolor.photo.lib.ad.sdk.AdUnit
import com.elvolor.photo.lib.ad.sdk.data.MlovinData
import com.elvolor.photo.utils.AppLogger
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

class AMSplashAdProcessorImpl(adPosition: AdUnit) : BaseApplovinMAdProcessorImpl(adPosition) {

    /**
     * Replaced on each load, keeping the latest ad referenced by this processor.
     */
    private var appOpenAd: MaxAppOpenAd? = null

    override fun setListener(listener: AdProcessor.AdCallback) {
        super.setListener(listener)
    }

    /**
     * If adPosition.loadTimeout elapses first, withTimeout throws and launchLoad reports code -4.
     */
    override suspend fun loadWithTimeout(listener: AdProcessor.AdCallback): MlovinData {
        return withTimeout(adPosition.loadTimeout) {
            suspendCancellableCoroutine { continuation ->
                if (adPosition.context is Activity) {
                    appOpenAd = MaxAppOpenAd(adPosition.adId, adPosition.context)
                    appOpenAd?.let { ad ->
                        ad.setListener(SplashAdListener(continuation, this@AMSplashAdProcessorImpl, ad, listener))
                        ad.setRevenueListener(SplashRevenueListener(listener))
                        ad.loadAd()
                    }
                } else if (continuation.isActive) {
                    AppLogger.infoWithTag(describe(), "加载applovin Splash 广告adPosition.context 必须是activity")
                    val data = MlovinData(adPosition, null)
                    data.error = -3
                    continuation.resume(data)
                }
            }
        }
    }
}
