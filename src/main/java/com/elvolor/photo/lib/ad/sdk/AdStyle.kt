/*
 * Integer ids for ad styles plus two label lookups: getAdStyleStr gives Chinese display names, and
 * getAfAdrevAdType gives mostly English type names. Ids 5, 6, 7 and 9 have no branch in either
 * lookup and fall through to the default prompt string.
 */
package com.elvolor.photo.lib.ad.sdk

import java.io.Serializable

object AdStyle : Serializable {
    const val BANNER = 1
    const val FULL_SCREEN = 2
    const val NATIVE = 3
    const val VIDEO = 4
    const val BANNER_300_250 = 5
    const val NATIVE_INFO_FLOW = 6
    const val FULL_SCREEN_VIDEO = 7
    const val SPLASH = 8
    const val BANNER_NATIVE = 9
    const val EXPRESS_INFO_FLOW = 10
    const val INTERSTITIAL_FULL = 11

    fun getAdStyleStr(style: Int): String {
        return when (style) {
            BANNER -> "BANNER"
            FULL_SCREEN -> "插屏"
            NATIVE -> "信息流"
            VIDEO -> "激励视频"
            SPLASH -> "开屏"
            EXPRESS_INFO_FLOW -> "信息流"
            INTERSTITIAL_FULL -> "插全屏"
            else -> "请检查广样式"
        }
    }

    /**
     * FULL_SCREEN and INTERSTITIAL_FULL both yield "inter", and NATIVE and EXPRESS_INFO_FLOW share
     * one label.
     */
    fun getAfAdrevAdType(style: Int): String {
        return when (style) {
            BANNER -> "banner"
            FULL_SCREEN -> "inter"
            NATIVE -> "信息流"
            VIDEO -> "video"
            SPLASH -> "splash"
            EXPRESS_INFO_FLOW -> "信息流"
            INTERSTITIAL_FULL -> "inter"
            else -> "请检查广样式"
        }
    }
}
