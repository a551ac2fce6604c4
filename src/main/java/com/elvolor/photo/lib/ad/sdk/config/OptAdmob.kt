package com.elvolor.photo.lib.ad.sdk.config

import android.util.Size

/**
 * AdMob options: the banner's width in dp (adSize.width); without it the banner takes the screen
 * width.
 */
class OptAdmob(var adSize: Size? = null) : BaseOpt()
