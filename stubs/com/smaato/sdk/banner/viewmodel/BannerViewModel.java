// Stand-in for the Smaato SDK's BannerViewModel: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.banner.viewmodel;

public class BannerViewModel {
}
