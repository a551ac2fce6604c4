/*
 * Forwards banner AdView events to an AdCallback, and reports a load as AdmobData built from the
 * processor's stored adView.
 */
package admob

import ad.AdProcessor.AdCallback
import ad.notifyShow
import com.elvolor.photo.lib.ad.sdk.data.AdmobData
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdmobBannerAdListener(val listener: AdCallback,val processor : AdmobBannerProcessor) : AdListener() {

    override fun onAdClicked() {

    }

    override fun onAdClosed() {
        listener.onClose()
    }

    override fun onAdFailedToLoad(loadAdError : LoadAdError) {
        // Failures pass the SDK error code through with a prefixed message.
        listener.loadFaile(loadAdError.code,"google admob banner loadfail : ${loadAdError.message}")
    }

    override fun onAdImpression() {
        listener.notifyShow()
    }

    override fun onAdLoaded() {
        // Relies on AdmobBannerProcessor having assigned adView before loading; otherwise the
        // assertion throws.
        listener.loadSuccess(AdmobData(processor.adUnit,processor.adView!!))
    }

    override fun onAdOpened() {

    }
}
