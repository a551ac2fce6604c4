/*
 * Loads an AdMob app-open ad and relays its lifecycle to an AdCallback. loadAdmobAd builds a
 * request with the unit's load timeout and starts AppOpenAd.load. On success, handleLoadedAd
 * attaches the paid-event and full-screen listeners before reporting loadSuccess; on failure,
 * handleLoadError reports loadFaile.
 */
package admob

import ad.AdProcessor.AdCallback
import com.elvolor.photo.lib.ad.sdk.AdUnit
import com.elvolor.photo.lib.ad.sdk.data.AdmobData
import com.elvolor.photo.utils.AppLogger
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

class AdmobAppOpenProcessor(adPosition: AdUnit) : AdmobAdLoader(adPosition) {

    private fun handleLoadedAd(
        listener: AdCallback,
        processor: AdmobAppOpenProcessor,
        appOpenAd: AppOpenAd?,
    ) {
        // When appOpenAd is null no listeners are attached and loadSuccess still fires with null
        // data, so callers must check the data.
        var adData : AdmobData? = null
        if (appOpenAd != null) {
            // Listeners go on before loadSuccess so a show the caller starts from that callback
            // already reports clicks, closes and revenue.
            appOpenAd.onPaidEventListener = object : OnPaidEventListener {
                override fun onPaidEvent(value: AdValue) {
                    dispatchPaidEvent(listener, value)
                }
            }
            appOpenAd.fullScreenContentCallback = AppOpenContentCallback(listener)
            adData = AdmobData(processor.adUnit,appOpenAd)
        }
        listener.loadSuccess(adData)
    }

    private fun dispatchPaidEvent(
        listener: AdCallback,
        value: AdValue,
    ) {
        AppLogger.info("admob paid currencyCode:${value.currencyCode} - valueMicros:${value.valueMicros} - precisionType:${value.precisionType}")
        listener.onPaidEvent(value)
    }

    private fun handleLoadError(listener: AdCallback, error: LoadAdError?) {
        // A null error yields code 0, and the message text then ends in the literal null.
        listener.loadFaile(error?.code ?: 0,"admob 开屏广告加载失败->${error?.message}")
    }

    override fun loadAdmobAd(listener: AdCallback) {
        super.loadAdmobAd(listener)
        val adId: String? = adUnit.adId
        val requestAd = AdManagerAdRequest.Builder()
        requestAd.setHttpTimeoutMillis(adUnit.loadTimeout)
        val loadCallback = AppOpenAdLoader.createLoadCallback(
            onAdLoaded = { appOpenAd ->
                handleLoadedAd(
                    listener,this,appOpenAd
                )
            },
            onAdFailedToLoad = { error ->
                handleLoadError(
                    listener,
                    error
                )
            }
        )
        // A null context or ad id throws NullPointerException here, before any request is sent.
        AppOpenAd.load(adUnit.context!!, adId!!, requestAd.build(), loadCallback)
    }
}
