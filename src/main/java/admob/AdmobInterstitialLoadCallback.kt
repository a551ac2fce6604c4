package admob

import ad.AdProcessor.AdCallback
import com.elvolor.photo.lib.ad.sdk.data.AdmobData
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Receives the result of InterstitialAd.load for an AdmobInterstitialProcessor and hands it to the
 * AdCallback. A failure passes the SDK code and message to loadFaile unchanged.
 */
class AdmobInterstitialLoadCallback(val listener: AdCallback,val processor: AdmobInterstitialProcessor) :
    InterstitialAdLoadCallback() {
    //获取收益的回调
    private fun dispatchPaidEvent(
        listener: AdCallback,
        value: AdValue,
    ) {
        listener.onPaidEvent(value)
    }
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        listener.loadFaile(loadAdError.code,loadAdError.message)
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        // The paid-event listener and AdmobInterstitialContentCallback are attached before
        // loadSuccess, so the ad handed out in AdmobData already reports revenue, clicks and
        // closes to the same listener.
        interstitialAd.onPaidEventListener = object : OnPaidEventListener {
            override fun onPaidEvent(value: AdValue) {
                dispatchPaidEvent(listener, value)
            }
        }
        interstitialAd.fullScreenContentCallback =
            AdmobInterstitialContentCallback(listener)
        listener.loadSuccess(AdmobData(processor.adUnit,interstitialAd))
    }
}
