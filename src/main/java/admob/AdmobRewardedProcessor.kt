/*
 * Loads AdMob rewarded ads through one shared load callback and one shared full-screen callback
 * kept in the companion object. loadAdmobAd stores the caller's listener and ad unit in sListener
 * and sPos, then starts RewardedAd.load. Both shared callbacks read those fields when events
 * arrive, so every event goes to whichever listener the latest load stored.
 */
package admob

import ad.AdProcessor.AdCallback
import ad.notifyShow
import com.elvolor.photo.lib.ad.sdk.AdUnit
import com.elvolor.photo.lib.ad.sdk.data.AdmobData
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class AdmobRewardedProcessor(adPosition: AdUnit) : AdmobAdLoader(adPosition) {
    companion object {
        const val TYPE_ID = 8
        lateinit var sListener: AdCallback
        lateinit var sPos: AdUnit
        val rewardedLoadCallback =
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(p0: LoadAdError) {
                    // Failures pass the SDK code and message to loadFaile unchanged.
                    sListener.loadFaile(p0.code, p0.message)
                }

                override fun onAdLoaded(mRewardedAd: RewardedAd) {
                    // Attached before loadSuccess so that a show started from the success callback
                    // already reports clicks, closes and failures.
                    mRewardedAd.fullScreenContentCallback = rewardedContentCallback
                    mRewardedAd.onPaidEventListener =
                        object : OnPaidEventListener {
                            override fun onPaidEvent(value: AdValue) {
                                dispatchPaidEvent(value)
                            }
                        }
                    // The ad unit comes from sPos, so it is the one stored by the most recent
                    // loadAdmobAd call.
                    sListener.loadSuccess(AdmobData(sPos, mRewardedAd))
                }
            }

        val rewardedContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    sListener.onClick()
                }

                override fun onAdDismissedFullScreenContent() {
                    sListener.onClose()
                }

                override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                    sListener.onShowFailed()
                }

                override fun onAdImpression() {

                }

                override fun onAdShowedFullScreenContent() {
                    sListener.notifyShow()
                }
            }

        //获取收益的回调
        private fun dispatchPaidEvent(
            value: AdValue,
        ) {
            sListener.onPaidEvent(value)
        }
    }


    override fun loadAdmobAd(listener: AdCallback) {
        super.loadAdmobAd(listener)
        val adId: String? = adUnit.adId
        // These assignments must precede RewardedAd.load, since the callbacks read the lateinit
        // fields and would throw UninitializedPropertyAccessException if none had been set.
        Companion.sListener = listener
        Companion.sPos = adUnit
        val requestAd = AdManagerAdRequest.Builder()
        requestAd.setHttpTimeoutMillis(adUnit.loadTimeout)
        RewardedAd.load(adUnit.context!!, adId!!, requestAd.build(), rewardedLoadCallback)
    }
}
