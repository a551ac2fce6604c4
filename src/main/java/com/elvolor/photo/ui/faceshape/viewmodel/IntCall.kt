package com.elvolor.photo.ui.faceshape.viewmodel

/**
 * Callback with one Int result, such as the close code of an interstitial ad.
 */
fun interface IntCall {
    fun onResult(result: Int)
}
