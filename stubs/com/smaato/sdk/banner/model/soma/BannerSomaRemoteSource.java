// Stand-in for the Smaato SDK's BannerSomaRemoteSource: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.banner.model.soma;

public class BannerSomaRemoteSource {
}
