// Stand-in for the Smaato SDK's BannerAdRequest: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.banner.model;

public class BannerAdRequest {
}
