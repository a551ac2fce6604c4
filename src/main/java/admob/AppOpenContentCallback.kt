package admob

import ad.AdProcessor.AdCallback
import ad.notifyShow
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Maps full-screen events of an app-open ad onto an AdCallback: clicks to onClick, dismissal to
 * onClose, show failures to onShowFailed, and a shown ad through notifyShow.
 */
class AppOpenContentCallback(val listener: AdCallback) : FullScreenContentCallback(){
    override fun onAdClicked() {
        listener.onClick()
    }

    override fun onAdDismissedFullScreenContent() {
        listener.onClose()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        listener.onShowFailed()
    }

    override fun onAdImpression() {

    }

    override fun onAdShowedFullScreenContent() {
        listener.notifyShow()
    }
}
