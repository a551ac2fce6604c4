/*
 * Logs an interstitial ad's close code under a fixed tag, then runs the supplied onClose action.
 */
package com.elvolor.photo.ui.carresult.ui

import app.ads.AdEventListener
import com.elvolor.photo.utils.AppLogger

class InterstitialCloseCallback(
    private val onClose: () -> Unit
) : AdEventListener.DefaultAdEventListener() {
    override fun onClosed(code: Int) {
        AppLogger.errorWithTag("ProcessGenderActivity", "处理页插屏onClosed：$code")
        onClose()
    }
}
