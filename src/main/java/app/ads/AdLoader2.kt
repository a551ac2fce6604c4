/*
 * Starts ad requests on an AdSpace and turns that space's callbacks into AdmobMlovinHolder
 * results. loadAd creates a fresh holder and may store it by the space's hashKey. It marks the
 * holder as loading, then installs an AdLoadCallback as the space's listener before starting the
 * request. The callback fills the holder on success and clears its loading flag on a load failure.
 * Later display events go to whichever AdEventListener is bound on the holder at that moment.
 */
package app.ads

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import app.threading.setLiveDataOnUi
import com.elvolor.photo.lib.ad.sdk.AdSpace
import com.elvolor.photo.lib.ad.sdk.AdSpaceListener
import com.elvolor.photo.lib.ad.sdk.data.AdData
import com.elvolor.photo.utils.AppLogger

class AdLoader2 {

    companion object {
        fun create(): AdLoader2 {
            return AdLoader2()
        }
    }

    private val adCache = ArrayMap<String, AdmobMlovinHolder>()
    val loadingState = MutableLiveData<Boolean>()

    /**
     * Always loads without caching and adapts the AdLoadListener to the two lambdas loadAd takes.
     */
    fun forceLoad(adSpace: AdSpace, listener: AdLoadListener, entrance: String) {
        AppLogger.infoWithTag(
            "AdLoader",
            "强制线上加载 ${adSpace.hashKey} 广告 $this"
        )
        loadAd(adSpace, false, {
            listener.onAdLoaded(it)
        }, {
            listener.onAdFailed(it)
        }, entrance)
    }

    fun loadAd(
        space: AdSpace,
        cache: Boolean,
        onAdLoaded: ((AdmobMlovinHolder) -> Unit)?,
        onAdFailed: ((Int) -> Unit)?,
        entrance: String
    ) {
        AppLogger.infoWithTag(
            "AdLoader",
            "加载" + space.hashKey + " 线上广告 cache ：$cache"
        )
        val holder = AdmobMlovinHolder(space.hashKey)
        // A later cached load for the same hashKey replaces the earlier holder in the map.
        if (cache) adCache[space.hashKey] = holder
        holder.loading.setLiveDataOnUi(true)
        // Set before startRequest so that the request's callbacks reach this holder. Assigning it
        // replaces any listener an earlier load left on the same space.
        space.listener = AdLoadCallback(holder, onAdLoaded, onAdFailed)
        space.startRequest()
    }

    private class AdLoadCallback(
        val holder: AdmobMlovinHolder,
        val onLoaded: ((AdmobMlovinHolder) -> Unit)?,
        val onFailed: ((Int) -> Unit)?
    ) : AdSpaceListener {
        override fun onAdStatus(status: Int) {}
        /**
         * A reward from the space reaches the holder's listener as onImpression.
         */
        override fun onAdReward(data: AdData) {
            AppLogger.infoWithTag("AdLoader", "AdSpaceListener onAdShow")
            holder.listener?.onImpression()
        }

        override fun onAdClicked() {
            AppLogger.infoWithTag("AdLoader", "AdSpaceListener onAdClick")
            holder.listener?.onClick()
        }

        override fun loadFaile(i: Int, msg: String) {
            AppLogger.infoWithTag("AdLoader", "AdSpaceListener loadFaile")
            holder.loading.setLiveDataOnUi(false)
            onFailed?.invoke(i)
        }

        override fun loadSuccess(data: AdData) {
            AppLogger.infoWithTag("AdLoader", "AdSpaceListener loadSuccess")
            holder.adObject = data
            holder.loading.setLiveDataOnUi(false)
            onLoaded?.invoke(holder)
        }

        /**
         * onAdShown is passed on as onVideoPlayFinished, and onAdComplete as onEarnedReward.
         */
        override fun onAdShown() {
            holder.listener?.onVideoPlayFinished()
        }

        override fun onAdComplete() {
            holder.listener?.onEarnedReward()
        }

        /**
         * Treated as a failure to show: the listener hears onImpressionFail and onFailed gets -1,
         * but the loading flag is left as it is.
         */
        override fun onAdLoading() {
            AppLogger.infoWithTag("AdLoader", "AdSpaceListener onAdShowFail")
            holder.listener?.onImpressionFail()
            onFailed?.invoke(-1)
        }

        override fun onAdClose() {
            AppLogger.infoWithTag("AdLoader", "AdSpaceListener onAdClose")
            holder.listener?.onClosed(0)
        }

        /**
         * Also reports -1, so onFailed sees the same code here as for a show failure.
         */
        override fun onAdTimeOver() {
            holder.listener?.onTimeOver()
            onFailed?.invoke(-1)
        }
    }

}
