// Stand-in for the Yandex Mobile Ads SDK's MobileAds: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.yandex.mobile.ads.common;

public class MobileAds {
    /** A stand-in has no SDK version of its own. */
    public static String getLibraryVersion() {
        return "stand-in";
    }
}
