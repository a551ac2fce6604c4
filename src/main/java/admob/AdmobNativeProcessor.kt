/*
 * Loads an AdMob native ad through AdLoader. The forNativeAd callback stores the ad in nativeAd,
 * and AdmobNativeAdListener reports success or failure from it.
 */
package admob

import ad.AdProcessor.AdCallback
import com.elvolor.photo.lib.ad.sdk.AdUnit
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd

class AdmobNativeProcessor(adPosition: AdUnit) : AdmobAdLoader(adPosition) {
    var nativeAd: NativeAd? = null

    private fun setNativeAd(processor: AdmobNativeProcessor, nativeAd: NativeAd?) {
        processor.nativeAd = nativeAd
    }

    override fun loadAdmobAd(listener: AdCallback) {
        super.loadAdmobAd(listener)
        val adId = adUnit.adId
        // The AdLoader is built with the unit's context and ad id, and either being null throws
        // before loading.
        val builder = AdLoader.Builder(adUnit.context!!, adId!!)
            .forNativeAd { nativeAd -> setNativeAd(this, nativeAd) }
            .withAdListener(AdmobNativeAdListener(listener, this))
            .build()

        val adRequest = AdManagerAdRequest.Builder()
        adRequest.setHttpTimeoutMillis(adUnit.loadTimeout)
        builder.loadAd(adRequest.build())
    }
}
