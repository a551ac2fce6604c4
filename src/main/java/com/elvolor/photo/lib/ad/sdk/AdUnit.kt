/*
 * Wraps one ad slot. load() gets a processor for this unit from AdProcessorFactory, registers a
 * callback and passes load results to listener. The AdData from a successful load is kept, so
 * later show, click, reward, close, progress and impression events go to it. Paid events become a
 * revenue string that is reported to AppsFlyer and then to RevenueTracker for MBridge. Set
 * listener before calling load(), because a missing processor is reported inside that call.
 */
package com.elvolor.photo.lib.ad.sdk

import android.content.Context
import ad.AdProcessor
import ad.AdProcessorFactory
import analytics.AppsFlyerProxy
import com.applovin.mediation.MaxAd
import com.elvolor.photo.App
import com.elvolor.photo.lib.ad.sdk.config.BaseOpt
import com.elvolor.photo.lib.ad.sdk.data.AdData
import com.elvolor.photo.utils.AppLogger
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.appopen.AppOpenAd
import java.io.Serializable
import java.util.Locale

class AdUnit(
    val context: Context,
    var adId: String,
    var adStyle: Int,
    var adSource: Int,
    val contentId: String
) {
    /**
     * Set only in loadSuccess. Every later processor event reaches it through a null-safe call, so
     * events do nothing until a load has delivered data.
     */
    private var adData: AdData? = null
    var listener: IADUnitListener? = null
    var subId = ""
    var loadTimeout = 15 * 1000L;//加载超时 默认为15s
    var showTimeout = 5 * 1000L;//展示超时 默认为5s
    var config: BaseOpt? = null

    init {
        // 该广告源的 adId 格式为 "adId|subId"
        if (adSource == 63) {
            // For source 63 an adId such as "a|b" becomes adId "a" and subId "b". The value must
            // contain "|", otherwise parts[1] throws and construction fails.
            val parts = adId.split("|")
            adId = parts[0]
            subId = parts[1]
        }
    }

    /**
     * Joins the source and style names with an underscore. It is recomputed on each read, so it
     * follows later changes to adSource and adStyle.
     */
    val unitKey: String
        get() = AdSource.getAdSourceStr(adSource) + "_" + AdStyle.getAdStyleStr(adStyle)

    fun load() {
        val adProcessor = AdProcessorFactory.createProcessor(this)
        // A null processor means there is no loader for this source and style. The listener then
        // gets code -3, and no callback is registered.
        if (adProcessor != null) {
            AppLogger.info("当前广告调用 pos.load() 加载广告 adId:" + adId + "_adSource: " + AdSource.getAdSourceStr(adSource) + " adStyle: " + AdStyle.getAdStyleStr(adStyle))
            adProcessor.setListener(object : AdProcessor.AdCallback {
                override fun loadSuccess(data: AdData?) {
                    AppLogger.info("IAdProcessor loadSuccess()=")
                    adData = data
                    listener?.loadSuccess(data)
                }

                override fun loadFaile(errcode: Int, msg: String) {
                    AppLogger.info("AdUnit loadFaile errcode=$errcode msg=$msg")
                    listener?.loadFaile(errcode, msg)
                }

                // The processor's impression event reaches AdData as a video-play-finish, not as a
                // show.
                override fun onImpression() {
                    (adData)?.onVideoPlayFinish()
                }

                override fun onShow(data: AdData?) {
                    (adData)?.onAdShowed()
                }

                override fun onShowFailed() {
                    (adData)?.onAdShowFail()
                }

                override fun onClick() {
                    (adData)?.onAdClicked()
                }

                override fun onReward() {
                    (adData)?.onEarnedReward()
                }

                override fun onClose() {
                    (adData)?.onAdClosed()
                }

                override fun onProgress(i: Int) {
                    adData?.onAdTick(i)
                }

                // adValue is typed Any? because Google ads report an AdValue and AppLovin MAX
                // reports a MaxAd. Null or any other type is only logged. Every exception during
                // reporting is caught and dropped, so it never propagates back into the processor
                // callback.
                override fun onPaidEvent(adValue: Any?) {
                    AppLogger.info("onPaidEvent()=$adValue")
                    adValue?.let {
                        try {
                            if (adValue is AdValue) {
                                val tipStrc = String.format(
                                    "Paid event of value %d microcents in currency %s of precision %s%n" +
                                            " occurred",
                                    adValue.valueMicros, adValue.currencyCode, adValue.precisionType
                                )
                                AppLogger.info(tipStrc)
                                // valueMicros counts millionths of the currency unit, so 1234567
                                // gives "1.234567". Locale.ENGLISH keeps a dot as the decimal
                                // separator whatever the device locale is.
                                val revenue = String.format(
                                    Locale.ENGLISH,
                                    "%.6f",
                                    adValue.valueMicros / 1000000.0
                                )
                                //2、上报AF 广告收益
                                val eventMap = linkedMapOf<String, Any?>().apply {
                                    // Falls back to USD when the network gives no currency code.
                                    put("af_currency", if (adValue.currencyCode.isNullOrEmpty()) "USD" else adValue.currencyCode)
                                    put("af_revenue", revenue)
                                    put(
                                        "af_adrev_ad_type",
                                        AdStyle.getAfAdrevAdType(adStyle)
                                    )
                                    put(
                                        "af_description",
                                        AdSource.getAdSourceStr(adSource)
                                    )
                                }
                                AppsFlyerProxy.logEvent2(
                                    App.getApplication(),
                                    "af_ad_revenue",
                                    eventMap
                                )
                                //3、上报 MBridge 广告收益
                                (adData)?.let {
                                    val baseAd = it.ad
                                    if (baseAd != null) {
                                        // Casts the stored ad to AppOpenAd to read its
                                        // ResponseInfo. If it is another type, the cast throws and
                                        // the catch skips the MBridge report; the AppsFlyer event
                                        // has already been sent.
                                        RevenueTracker.trackAdmob((baseAd as AppOpenAd).responseInfo, adValue)
                                    }
                                }
                            } else if (adValue is MaxAd) {
                                // MaxAd.revenue is already in currency units, so it is only
                                // formatted to six decimals: 0.0025 gives "0.002500". The currency
                                // is always sent as USD.
                                val revenue = String.format(
                                    Locale.ENGLISH,
                                    "%.6f",
                                    adValue.revenue
                                )
                                AppLogger.info("Paid event of value =$revenue microcents")
                                //上报AF 广告收益
                                val eventMap = linkedMapOf<String, Any?>().apply {
                                    put("af_currency", "USD")
                                    put("af_revenue", revenue)
                                    put(
                                        "af_adrev_ad_type",
                                        AdStyle.getAfAdrevAdType(adStyle)
                                    )
                                    put(
                                        "af_description",
                                        AdSource.getAdSourceStr(adSource)
                                    )
                                }
                                AppsFlyerProxy.logEvent2(
                                    App.getApplication(),
                                    "af_ad_revenue",
                                    eventMap
                                )

                                //上报 MBridge 广告收益
                                RevenueTracker.trackMax(App.getApplication(), adValue)
                            }
                        } catch (ex: Exception) {
                            // 收益上报失败时忽略
                        }
                    }
                }
            })
        } else {
            AppLogger.info("没有找到对应的Processor广告加载器")
            listener?.loadFaile(-3, "没有找到对应的Processor广告加载器")
        }
    }

    /**
     * Callbacks for whoever owns this unit. load() itself only calls loadSuccess and loadFaile.
     * Extending Serializable lets a listener go where serializable values are required.
     */
    interface IADUnitListener : Serializable {
        fun loadSuccess(adData: AdData?)
        fun loadFaile(errcode: Int, msg: String)
        fun onShow(mAdData: AdData?)
        fun onShowFail(mAdData: AdData?)
        fun onClick(mAdData: AdData?)
        fun onEarnedReward(mAdData: AdData?)
        fun onTimeOver(mAdData: AdData?)
        fun onVideoPlayFinish(mAdData: AdData?)
        fun onClose(mAdData: AdData?)
        fun onTick(tick: Int)
    }
}
