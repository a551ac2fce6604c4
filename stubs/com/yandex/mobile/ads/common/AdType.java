// Stand-in for the Yandex Mobile Ads SDK's AdType: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.yandex.mobile.ads.common;

public class AdType {
}
