/*
 * Numeric ids for three ad networks and a lookup from id to network name; any other id yields a
 * Chinese prompt string instead of failing.
 */
package com.elvolor.photo.lib.ad.sdk

import java.io.Serializable

object AdSource : Serializable {
    const val AD_DATA_SOURCE_ADMOB = 61
    const val AD_DATA_SOURCE_APPLOVIN_M = 62
    const val AD_DATA_SOURCE_MTG = 63

    fun getAdSourceStr(adId: Int): String {
        return when (adId) {
            AD_DATA_SOURCE_ADMOB -> "admob"
            AD_DATA_SOURCE_APPLOVIN_M -> "Applovin"
            AD_DATA_SOURCE_MTG -> "Mintegral"
            else -> "请检查广告源"
        }
    }
}
