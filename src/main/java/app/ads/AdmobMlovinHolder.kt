/*
 * Shows a loaded AdData in one of two ways: as a view put into a container, or as a full-screen ad
 * on an Activity. Which one depends on whether the data is AdmobData or MlovinData, and on its
 * style number. showAd is the entry point. It does nothing until adObject is set, binds a
 * DismissibleCallback when no listener is present, then picks showAdmob or showMlovin by type. Any
 * other type shows nothing.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.elvolor.photo.lib.ad.sdk.data.AdData
import com.elvolor.photo.lib.ad.sdk.data.AdmobData
import com.elvolor.photo.lib.ad.sdk.data.MlovinData
import com.elvolor.photo.utils.ViewUtils

class AdmobMlovinHolder(mAdId: String) : AdHolder(mAdId) {

    companion object {
        const val TAG = "AdSdk"
    }

    /**
     * The cast throws if adObject is null or is not AdData, so read this only after a successful
     * load.
     */
    val adStyle: Int get() = (adObject as AdData).style

    fun showAd(activity: Activity?, group: ViewGroup?) {
        if (adObject == null) {
            return
        }
        if (null == listener) {
            // A listener bound earlier is kept. The fallback only logs events, except that on
            // close it empties and hides group.
            bindListener(DismissibleCallback(group))
        }
        when (adObject) {
            is AdmobData -> showAdmob(activity, group)
            is MlovinData -> showMlovin(activity, group)
            else -> {}
        }
    }

    fun showAdmob(context: Context?, group: ViewGroup?) {
        if (context == null) {
            return
        }
        // Style 1 puts a banner into group, style 3 a scaled native view, and every other style
        // shows full screen. Styles 3 and above need context to be an Activity, or the cast
        // throws.
        when (adStyle) {
            // Banner
            1 -> {
                val adView = (adObject as AdmobData).fetchBanner()
                if (adView != null) {
                    ViewUtils.replaceContent(group, adView)
                }
            }
            // Native
            3 -> {
                val nativeAd = (adObject as AdmobData).fetchNative(context as Activity)
                if (nativeAd != null) {
                    ViewUtils.replaceContentScaled(group, nativeAd)
                }
            }
            else -> {
                (adObject as AdmobData).show(context as Activity)
            }
        }
    }

    fun showMlovin(activity: Activity?, group: ViewGroup?) {
        if (activity == null) {
            return
        }
        // Styles 2, 4 and 8 show full screen, 1 places a banner and 3 a centered native view. Any
        // other style does nothing.
        when (adStyle) {
            2 -> (adObject as MlovinData).show(activity)
            // Banner
            1 -> {
                val adView = (adObject as MlovinData).fetchBanner()
                if (adView != null) ViewUtils.replaceContent(group, adView)
            }
            // Native
            3 -> {
                // With no native view, this returns before onAdShowed, so onAdShowed runs only
                // once a view is placed.
                val nativeAdView = (adObject as MlovinData).fetchNative() ?: return
                ViewUtils.replaceCentered(group, nativeAdView)
                (adObject as MlovinData).onAdShowed()
            }
            4, 8 -> {
                (adObject as MlovinData).show(activity)
            }
            else -> {}
        }
    }

    private class DismissibleCallback(val group: ViewGroup?) :
        AdEventListener.DefaultAdEventListener() {
        override fun onClosed(reason: Int) {
            // Passes 0 whatever reason arrived, then clears and hides the container if one was
            // given.
            super.onClosed(0)
            group?.let {
                it.removeAllViews()
                it.visibility = View.GONE
            }
        }
    }

    override fun toString(): String {
        // Without an ad object, this returns a fixed message instead of the id.
        return if (adObject != null) {
            "$adId#$adObject"
        } else {
            "当前ad对象不为null 但是 mAdObj是null"
        }
    }

}
