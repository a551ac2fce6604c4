package ad

/**
 * Reports that the ad is on screen. The SDK callbacks that call this hold no AdData; the AdUnit
 * that listens reports the show with the AdData it loaded.
 */
fun AdProcessor.AdCallback.notifyShow() = onShow(null)

/** AppLovin MAX's onAdDisplayed: the same report as [notifyShow]. */
fun AdProcessor.AdCallback.notifyDisplayed() = notifyShow()

/** Mintegral's onShowSuccessed: the same report as [notifyShow]. */
fun AdProcessor.AdCallback.onAdShown() = notifyShow()
