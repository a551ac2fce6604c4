/*
 * Forwards ad revenue to MBridge's revenue manager, tagged with "AppsFlyer" as the attribution
 * source and this install's AppsFlyer ID. trackAdmob reports a Google Mobile Ads AdValue with its
 * ResponseInfo; trackMax reports an AppLovin MAX ad.
 */
package com.elvolor.photo.lib.ad.sdk

import android.content.Context
import com.applovin.mediation.MaxAd
import com.appsflyer.AppsFlyerLib
import com.elvolor.photo.App
import com.elvolor.photo.utils.AppLogger
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import com.mbridge.msdk.out.reveue.MBridgeRevenueManager
import com.mbridge.msdk.out.reveue.MBridgeRevenueParamsEntityForAdmob
import com.mbridge.msdk.out.reveue.MBridgeRevenueParamsEntityForMax

object RevenueTracker {
    /**
     * Read once, when the object is first used. That value, null included, is reused by every
     * later call to either method.
     */
    private val appsFlyerUid: String? = AppsFlyerLib.getInstance().getAppsFlyerUID(App.getApplication())
    fun trackAdmob(responseInfo: ResponseInfo, adValue: AdValue) {
        AppLogger.info("trackAdmob do")

        val mBridgeRevenueParamsEntity = MBridgeRevenueParamsEntityForAdmob(
            "AppsFlyer",
            appsFlyerUid
        )
        mBridgeRevenueParamsEntity.setAdmobRevenueInfo(
            adValue.precisionType,
            adValue.valueMicros, adValue.currencyCode
        )
        mBridgeRevenueParamsEntity.setAdmobResponseInfo(responseInfo.toString())
        MBridgeRevenueManager.track(App.getApplication(), mBridgeRevenueParamsEntity)
    }


    fun trackMax(context: Context, maxAd: MaxAd) {
        AppLogger.info("trackMax do")

        val mBridgeRevenueParamsEntity = MBridgeRevenueParamsEntityForMax(
            "AppsFlyer",
            appsFlyerUid
        )
        // The ad and its waterfall go as their toString() text, while revenue and precision are
        // passed as raw values.
        mBridgeRevenueParamsEntity.setMaxAdInfo(maxAd.toString(), maxAd.waterfall.toString())
        mBridgeRevenueParamsEntity.setMaxRevenueInfo(maxAd.revenuePrecision, maxAd.revenue)
        MBridgeRevenueManager.track(context, mBridgeRevenueParamsEntity)
    }

}
