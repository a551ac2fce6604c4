/*
 * Forwards every paid-revenue event of a MAX ad unchanged to the callback's onPaidEvent.
 */
package com.elvolor.photo.lib.ad.sdk.processor.applovinm

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import ad.AdProcessor

class SplashRevenueListener(private val listener: AdProcessor.AdCallback) : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
        listener.onPaidEvent(ad)
    }
}
