package com.elvolor.photo.lib.ad.usercase

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads.AdEventListener
import com.elvolor.photo.ui.purchase.PrivilegeUtil
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 开屏广告, at cold start (SplashFragment) and hot start (HotLaunchControl).
 */
object SplashAds {
    /** The result for a subscribed or redeem-code VIP (level 2): no ad is loaded. */
    const val VIP_FILTER_AD = -1000

    /**
     * Shows the splash ad in the container. onResult gets -1000 for the VIP skip, or the failure
     * code when no ad shows; the listener gets the ad's events and ends with one onClosed
     * (0 after the ad, else that code).
     */
    fun show(activity: Activity, container: ViewGroup?, listener: AdEventListener, onResult: (Int) -> Unit = {}) {
        val scope = (activity as? LifecycleOwner)?.lifecycleScope ?: MainScope()
        scope.launch {
            if (PrivilegeUtil.getVipLevel().first() == 2) {
                onResult(VIP_FILTER_AD)
                listener.onClosed(VIP_FILTER_AD)
                return@launch
            }
            AdPlacements.show(activity, container, AdPlacements.splash(activity), listener, AdPlacements.SPLASH, onResult)
        }
    }
}
