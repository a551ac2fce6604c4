/*
 * Creates and loads an AdMob anchored adaptive banner for an ad unit whose context is an Activity.
 * The AdView is kept in adView so AdmobBannerAdListener can wrap it in AdmobData once loading
 * ends. If the context is not an Activity, nothing is created and the listener receives no
 * callback.
 */
package admob

import ad.AdProcessor.AdCallback
import android.app.Activity
import android.util.DisplayMetrics
import com.elvolor.photo.lib.ad.sdk.AdUnit
import com.elvolor.photo.lib.ad.sdk.config.OptAdmob
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest

class AdmobBannerProcessor(adPosition : AdUnit) : AdmobAdLoader(adPosition) {
    var adView: AdView? = null

    //获取收益的回调
    private fun dispatchPaidEvent(
        listener: AdCallback,
        value: AdValue,
    ) {
        listener.onPaidEvent(value)
    }

    //真正进行广告的加载
    override fun loadAdmobAd(listener: AdCallback) {
        super.loadAdmobAd(listener)
        if (adUnit.context is Activity){
            adView = AdView(adUnit.context as Activity)
            adView?.adUnitId = adUnit.adId
            val config = adUnit.config
            // A size is set only when the config is OptAdmob; any other config leaves the AdView
            // without a size before loadAd.
            if (config is OptAdmob){
                if (config.adSize != null){
                    adView?.setAdSize(
                        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                            adUnit.context!!, config.adSize!!.width
                        )
                    )
                }else{
                    // Without a configured size the banner spans the screen width in dp: 1080
                    // pixels at density 2.75 gives 392.7, truncated to 392.
                    val display = (adUnit.context as Activity).windowManager.defaultDisplay
                    val outMetrics = DisplayMetrics()
                    display.getMetrics(outMetrics)
                    val widthPixels = outMetrics.widthPixels.toFloat()
                    val density = outMetrics.density
                    val admobWidth = (widthPixels / density).toInt()
                    adView?.setAdSize(
                        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                            adUnit.context!!, admobWidth
                        )
                    )
                }
            }
            adView?.setOnPaidEventListener(object : OnPaidEventListener {
                override fun onPaidEvent(value: AdValue) {
                    dispatchPaidEvent(listener, value)
                }
            })
            // The ad listener is set before loadAd so that load success or failure reaches the
            // callback.
            adView?.setAdListener(AdmobBannerAdListener(listener,this))
            val adRequest = AdManagerAdRequest.Builder()
            adRequest.setHttpTimeoutMillis(adUnit.loadTimeout)
            adView?.loadAd(adRequest.build())
        }
    }
}
