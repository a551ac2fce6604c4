/*
 * Relays native-ad AdListener events to an AdCallback, and on load wraps the NativeAd that
 * AdmobNativeProcessor stored into AdmobData.
 */
package admob

import ad.AdProcessor.AdCallback
import ad.notifyShow
import com.elvolor.photo.lib.ad.sdk.data.AdmobData
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener

class AdmobNativeAdListener(val listener: AdCallback,val processor: AdmobNativeProcessor) : AdListener() {

    //获取收益的回调
    private fun dispatchPaidEvent(
        listener: AdCallback,
        value: AdValue,
    ) {
        listener.onPaidEvent(value)
    }
    override fun onAdClicked() {
        listener.onClick()
    }

    override fun onAdClosed() {
        listener.onClose()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        listener.loadFaile(loadAdError.code,"admob native广告加载失败->${loadAdError.message}")
    }

    override fun onAdImpression() {
        listener.notifyShow()
    }

    override fun onAdLoaded() {
        // The ad arrives through the forNativeAd callback, not here, so success depends on
        // processor.nativeAd already being set; if it is null, the load is reported as failed with
        // code 0.
        if(processor.nativeAd != null){
            // The paid-event listener is attached before loadSuccess so that revenue events after
            // the caller shows the ad reach the same callback.
            processor.nativeAd?.setOnPaidEventListener(object : OnPaidEventListener {
                override fun onPaidEvent(value: AdValue) {
                    dispatchPaidEvent(listener, value)
                }
            })
            listener.loadSuccess(AdmobData(processor.adUnit,processor.nativeAd!!))
        }else{
            listener.loadFaile(0,"admob native广告加载失败->mNatieAd is null")
        }
    }
}
