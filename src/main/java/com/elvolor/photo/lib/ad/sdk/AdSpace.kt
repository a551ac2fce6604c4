/*
 * An ad slot that tries its ad units one after another until one fills. startRequest first asks
 * the interceptor; if that allows it, requestNext takes the head of the queue, attaches a listener
 * and loads it. A failure or a null result moves on to the next unit, and each unit is removed
 * when tried and never put back. Events from the unit that fills are forwarded to the AdSpace
 * listener, and ad_request, ad_fill and ad_show are reported to EventTracker. An exhausted queue
 * gives the listener error -2, and a blocked request gives -1.
 */
package com.elvolor.photo.lib.ad.sdk

import com.elvolor.photo.lib.ad.sdk.data.AdData
import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.Md5Util

import analytics2.EventTracker

import java.util.LinkedList

/***
 * 广告位
 */
class AdSpace(vararg adUnit: AdUnit) {
    /**
     * Queue in constructor order; requestNext consumes it from the front.
     */
    var adUnits: LinkedList<AdUnit> = LinkedList()

    var listener: AdSpaceListener? = null
    var interceptor: AdShowFilter = AdShowFilter.RewardCountFilter()
    val hashKey: String
    val style: Int// 目前广告位的类型

    /**
     * hashKey is the MD5 of the ids each prefixed by "#", e.g. ids a and b give md5("#a#b"). style
     * takes the last unit's adStyle, or 0 with no units.
     */
    init {
        var requestId = ""
        var adStyle = 0
        for (unit in adUnit) {
            adUnits.add(unit)
            requestId += "#" + unit.adId
            adStyle = unit.adStyle
        }
        hashKey = Md5Util.md5(requestId)
        style = adStyle
    }

    /**
     * 请求下一个广告单元
     */
    fun requestNext() {
        if (adUnits.isNotEmpty()) {
            adUnits.poll()?.let { adUnit ->
                // 请求最上面的广告
                reportAdEvent("ad_request", adUnit.adStyle, adUnit.adId, adUnit.contentId)
                // Attached before load() so that every callback from this load reaches this
                // object.
                adUnit.listener = object : AdUnit.IADUnitListener {
                    override fun loadSuccess(adData: AdData?) {
                        AppLogger.info("IADUnitListener loadSuccess")
                        // A success without data is handled like a failure and falls through to
                        // the next unit.
                        if (adData == null) {
                            // 没有广告数据时尝试下一个广告源
                            requestNext()
                        } else {
                            reportAdEvent(
                                "ad_fill",
                                adData.style,
                                adData.adId,
                                adData.adPosition.contentId
                            )
                            listener?.loadSuccess(adData)
                        }
                    }

                    override fun loadFaile(errcode: Int, msg: String) {
                        // 如果加载失败就去尝试加载下一个
                        requestNext()
                    }

                    // onShow is forwarded as onAdReward, and ad_show is reported only when adData
                    // is non-null.
                    override fun onShow(adData: AdData?) {
                        listener?.onAdReward(adData)
                        adData?.let {
                            reportAdEvent(
                                key = "ad_show",
                                style = it.style,
                                value = adData.adId,
                                contentId = adData.adPosition.contentId
                            )
                        }
                    }

                    override fun onShowFail(adData: AdData?) {
                        listener?.onAdLoading()
                    }

                    override fun onClick(adData: AdData?) {
                        listener?.onAdClicked()
                    }

                    override fun onClose(adData: AdData?) {
                        listener?.onAdClose()
                    }

                    override fun onVideoPlayFinish(adData: AdData?) {
                        listener?.onAdShown()
                    }

                    override fun onEarnedReward(adData: AdData?) {
                        listener?.onAdComplete()
                    }

                    override fun onTick(seconds: Int) {
                        listener?.onAdStatus(seconds)
                    }

                    override fun onTimeOver(adData: AdData?) {
                        listener?.onAdTimeOver()
                    }
                }

                adUnit.load()
            }
        } else {
            AppLogger.info("广告加载失败，广告源列表空了")
            listener?.loadFaile(-2, "广告加载失败，广告源列表空了")
        }
    }

    fun reportAdEvent(key: String, style: Int, value: String, contentId: String) {
        // BANNER and NATIVE both report content_type "native"; styles without a branch, such as 5
        // or 11, report an empty string.
        val adStyleStr = when (style) {
            AdStyle.BANNER -> "native"
            AdStyle.FULL_SCREEN -> "inter"
            AdStyle.NATIVE -> "native"
            AdStyle.VIDEO -> "reward"
            AdStyle.SPLASH -> "splash"
            else -> ""
        }

        EventTracker.trackEvent(
            key,
            mapOf(
                "value" to value,
                "content_type" to adStyleStr,
                "content_id" to contentId,
            )
        )
    }


    /**
     * 开始请求
     */
    fun startRequest() {
        // The interceptor is consulted once per startRequest, not once per unit tried.
        if (interceptor.allowShow(this))
            requestNext()
        else
            listener?.loadFaile(-1, "广告加载失败，拦截器拦截了广告请求")
    }
}
