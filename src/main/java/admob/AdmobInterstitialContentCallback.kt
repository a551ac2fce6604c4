package admob

import ad.AdProcessor.AdCallback
import ad.notifyShow
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Translates full-screen interstitial events into AdCallback calls: clicks to onClick, dismissal
 * to onClose, show failure to onShowFailed, and a successful show through notifyShow.
 */
class AdmobInterstitialContentCallback(val listener: AdCallback) : FullScreenContentCallback() {
    override fun onAdClicked() {
        listener.onClick()
    }

    override fun onAdDismissedFullScreenContent() {
        listener.onClose()
    }

    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        listener.onShowFailed()
    }

    override fun onAdImpression() {

    }

    override fun onAdShowedFullScreenContent() {
        listener.notifyShow()
    }
}
