package app.ads

/**
 * The result of AdLoader2.forceLoad: a holder ready to show, or the failure code.
 */
interface AdLoadListener {
    fun onAdLoaded(holder: AdmobMlovinHolder)
    fun onAdFailed(code: Int)
}
