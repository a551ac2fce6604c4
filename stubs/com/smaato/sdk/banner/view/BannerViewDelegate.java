// Stand-in for the Smaato SDK's BannerViewDelegate: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.banner.view;

public class BannerViewDelegate {
}
