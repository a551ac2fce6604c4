package com.elvolor.photo.lib.ad.sdk.data

import android.view.ViewGroup
import com.elvolor.photo.lib.ad.sdk.AdUnit
import com.mbridge.msdk.out.MBSplashHandler

/**
 * A loaded Mintegral splash; it shows inside the given container.
 */
class MintegralData(adUnit: AdUnit, val splash: MBSplashHandler) : AdData(adUnit, splash) {
    fun show(container: ViewGroup) {
        splash.show(container)
    }
}
