/*
 * Hands out one shared app-open load callback that forwards each load result to the handlers most
 * recently passed to createLoadCallback, so a later call replaces them for any load still pending.
 */
package admob

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

object AppOpenAdLoader {

    lateinit var mOnLoaded: ((AppOpenAd) -> Unit)
    lateinit var mOnFailedtoLoad : ((LoadAdError) -> Unit)

    private val loadCallback = AppOpenLoadCallback()

    /**
     * Must run before a result arrives, since reading an unset lateinit handler throws.
     */
    fun createLoadCallback(onAdLoaded: ((AppOpenAd) -> Unit), onAdFailedToLoad : ((LoadAdError) -> Unit)): AppOpenAd.AppOpenAdLoadCallback {
        this.mOnLoaded = onAdLoaded
        this.mOnFailedtoLoad = onAdFailedToLoad
        return loadCallback
    }


    class AppOpenLoadCallback : AppOpenAd.AppOpenAdLoadCallback() {

        override fun onAdFailedToLoad(loadError: LoadAdError) {
            mOnFailedtoLoad(loadError)
        }

        override fun onAdLoaded(ad: AppOpenAd) {
            mOnLoaded(ad)
        }
    }

}
