/*
 * Sends a show event for each of four banners at most once per view model instance, and forwards
 * click events. Each banner has its own Compose state flag behind a private delegated property,
 * and its log method checks and sets that flag before calling PhotoEvents. Repeated calls, such as
 * those made on recomposition, therefore send nothing more.
 */
package com.elvolor.photo.ui.faceshape.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import analytics2.PhotoEvents

class BannerVM : ViewModel() {

    /**
     * The flags live only as long as this view model, so a new instance logs each banner again.
     */
    private val _firstBannerShown = mutableStateOf(false)
    private var firstBannerShown: Boolean by _firstBannerShown

    private val _secondBannerShown = mutableStateOf(false)
    private var secondBannerShown: Boolean by _secondBannerShown

    private val _thirdBannerShown = mutableStateOf(false)
    private var thirdBannerShown: Boolean by _thirdBannerShown

    private val _fourthBannerShown = mutableStateOf(false)
    private var fourthBannerShown: Boolean by _fourthBannerShown

    /**
     * The first call sets the flag before logging, so every later call returns without sending.
     */
    fun logBanner1() {
        if (!firstBannerShown) {
            firstBannerShown = true
            PhotoEvents.showLongPage("B1")
        }
    }

    fun logBanner2() {
        if (!secondBannerShown) {
            secondBannerShown = true
            PhotoEvents.showLongPage("B2")
        }
    }

    fun logBanner3() {
        if (!thirdBannerShown) {
            thirdBannerShown = true
            PhotoEvents.showLongPage("B3")
        }
    }

    fun logBanner4() {
        if (!fourthBannerShown) {
            fourthBannerShown = true
            PhotoEvents.showLongPage("B4")
        }
    }

    /**
     * Every call is forwarded, with no once-only guard, whatever the type value.
     */
    fun logEvent(type: String) {
        PhotoEvents.clickLongB1(type)
    }
}
