/*
 * Loads an AppLovin MAX rewarded ad for one AdUnit and suspends until it loads, fails or
 * adPosition.loadTimeout runs out. The load result resumes the coroutine with an MlovinData. On
 * success it carries the MaxRewardedAd with error 0, on failure the SDK error code, and -3 when
 * the context is not an Activity. After the load returns, the same listener keeps forwarding
 * display, click, hide, reward and revenue events to the caller's AdProcessor.AdCallback, so that
 * callback receives events for as long as the ad lives.
 */
package com.elvolor.photo.lib.ad.sdk.processor.applovinm

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.elvolor.photo.lib.ad.sdk.AdUnit
import com.elvolor.photo.lib.ad.sdk.data.MlovinData
import com.elvolor.photo.utils.AppLogger
import ad.AdProcessor
import ad.notifyDisplayed
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume

/**
 * AM激励视频广告实现
 */
internal class AMRewardedAdProcessorImpl(
    adPosition: AdUnit,
) : BaseApplovinMAdProcessorImpl(adPosition) {

    /**
     * This is assigned only when the context is an Activity; reading it before such a load throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rewardedAd: MaxRewardedAd

    /**
     * A timeout cancels the suspension and throws TimeoutCancellationException; load callbacks
     * that arrive later hit the isActive guards and are dropped.
     */
    override suspend fun loadWithTimeout(listener: AdProcessor.AdCallback) = withTimeout(adPosition.loadTimeout) {
        suspendCancellableCoroutine<MlovinData> { cont ->
            val isActivity = adPosition.context is Activity
            if (isActivity) {
                rewardedAd = MaxRewardedAd.getInstance(adPosition.adId, adPosition.context)
                // The listener captures this local copy, so onAdLoaded returns the instance from
                // this load even if a later load reassigns the field.
                val maxRewardedAd = rewardedAd
                maxRewardedAd.setListener(object : MaxRewardedAdListener {
                    override fun onAdClicked(ad: MaxAd) {
                        AppLogger.infoWithTag(tag, "applovin Rewarded onAdClicked")
                        listener.onClick()
                    }

                    // Only display failures reach onShowFailed; load failures are reported through
                    // the continuation instead.
                    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                        AppLogger.infoWithTag(tag, "applovin Rewarded onAdDisplayFailed ${error.message}")
                        listener.onShowFailed()
                    }

                    override fun onAdDisplayed(ad: MaxAd) {
                        AppLogger.infoWithTag(tag, "applovin Rewarded onAdDisplayed")
                        listener.notifyDisplayed()
                    }

                    // Hiding always maps to onClose, whether or not onUserRewarded fired before
                    // it.
                    override fun onAdHidden(ad: MaxAd) {
                        AppLogger.infoWithTag(tag, "applovin Rewarded onAdHidden")
                        listener.onClose()
                    }

                    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                        // A continuation may be resumed only once, so a callback after completion
                        // or timeout cancellation returns early.
                        if (!cont.isActive) return
                        AppLogger.infoWithTag(tag, "applovin Rewarded onAdLoadFailed ${adUnitId}_${error.code}_${error.message}")
                        cont.resume(MlovinData(adPosition, null).apply { this.error = error.code })
                    }

                    override fun onAdLoaded(ad: MaxAd) {
                        if (!cont.isActive) return
                        AppLogger.infoWithTag(tag, "applovin Rewarded load success")
                        val mlovinData = MlovinData(adPosition, maxRewardedAd).apply { this.error = 0 }
                        cont.resume(mlovinData)
                    }

                    // onReward is forwarded on its own, and nothing here orders it against
                    // onClose.
                    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                        AppLogger.infoWithTag(tag, "applovin Rewarded onUserRewarded")
                        listener.onReward()
                    }
                })
                maxRewardedAd.setRevenueListener(object : MaxAdRevenueListener {
                    override fun onAdRevenuePaid(ad: MaxAd) {
                        listener.onPaidEvent(ad)
                    }
                })
                // Both listeners are attached before loading, so no load or revenue callback is
                // missed.
                maxRewardedAd.loadAd()
            } else if (cont.isActive) {
                AppLogger.infoWithTag(tag, "加载applovin Rewarded 广告adPosition.context 必须是activity")
                cont.resume(MlovinData(adPosition, null).apply { this.error = -3 })
            }
        }
    }
}
