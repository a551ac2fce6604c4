package admob

import ad.AdProcessor
import com.elvolor.photo.lib.ad.sdk.AdUnit
import com.elvolor.photo.utils.AppLogger
import com.google.android.gms.ads.MobileAds

abstract class AdmobAdLoader(adPosition: AdUnit) : AdProcessor.BaseAdProcessor() {

    val adUnit = adPosition
    val interstitialAdId = "ca-app-pub-3940256099942544/1033173712"
    val rewardedAdId = "ca-app-pub-3940256099942544/5224354917"
    val appOpenAdId = "ca-app-pub-3940256099942544/3419835294"
    val nativeVideoAdId = "ca-app-pub-3940256099942544/9214589741"
    val nativeAdId = "ca-app-pub-3940256099942544/2247696110"

    open fun loadAdmobAd(listener: AdProcessor.AdCallback) {
        AppLogger.info("start load Admob AD : ${adUnit.adStyle}")
    }

    /**
     * An exception thrown while initializing or starting the load reaches the caller as loadFaile
     * with code -2.
     */
    override fun setListener(listener: AdProcessor.AdCallback) {
        super.setListener(listener)
        try {
            // MobileAds has to be initialized once before the first load
            if (!AdMobInitializer.initialized) {
                // While initialization is pending, each call gets its own completion listener, so
                // every caller's load runs when it finishes.
                MobileAds.initialize(
                    adUnit.context, AdMobInitializer.createInitListener(
                        { status ->
                            AppLogger.info("MobileAds.initialize done and status $status")
                            loadAdmobAd(listener)
                        })
                )
            } else {
                loadAdmobAd(listener)
            }

        } catch (e: Exception) {
            listener.loadFaile(-2, "Admob exception: ${e.message}")
        }
    }

}
