/*
 * Starts an AdMob interstitial load, passing an AdmobInterstitialLoadCallback that reports the
 * result. The request's HTTP timeout comes from the unit's showTimeout, and a null context or ad
 * id throws before any request is sent.
 */
package admob

import ad.AdProcessor.AdCallback
import com.elvolor.photo.lib.ad.sdk.AdUnit
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

class AdmobInterstitialProcessor(adPosition: AdUnit) : AdmobAdLoader(adPosition) {
    override fun loadAdmobAd(listener: AdCallback) {
        super.loadAdmobAd(listener)
        val adId = adUnit.adId
        val context = adUnit.context!!
        val admobAdRequest = AdManagerAdRequest.Builder()
        admobAdRequest.setHttpTimeoutMillis(adUnit.showTimeout)
        InterstitialAd.load(context,adId!!,admobAdRequest.build(),AdmobInterstitialLoadCallback(listener,this))
    }
}
