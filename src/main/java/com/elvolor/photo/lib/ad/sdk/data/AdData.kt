package com.elvolor.photo.lib.ad.sdk.data

import com.elvolor.photo.lib.ad.sdk.AdUnit

/**
 * 已加载的广告: the unit it was loaded for and the network's ad object. The on* methods pass the
 * ad's show, click, reward, tick and close events on to the unit's listener (its AdSpace).
 */
open class AdData(val adPosition: AdUnit, val ad: Any?) {
    val adId: String get() = adPosition.adId
    val style: Int get() = adPosition.adStyle

    fun onAdShowed() {
        adPosition.listener?.onShow(this)
    }

    fun onAdShowFail() {
        adPosition.listener?.onShowFail(this)
    }

    fun onAdClicked() {
        adPosition.listener?.onClick(this)
    }

    fun onEarnedReward() {
        adPosition.listener?.onEarnedReward(this)
    }

    fun onVideoPlayFinish() {
        adPosition.listener?.onVideoPlayFinish(this)
    }

    fun onAdClosed() {
        adPosition.listener?.onClose(this)
    }

    fun onAdTick(seconds: Int) {
        adPosition.listener?.onTick(seconds)
    }
}
