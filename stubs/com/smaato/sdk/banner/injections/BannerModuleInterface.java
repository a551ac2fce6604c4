// Stand-in for the Smaato SDK's BannerModuleInterface: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.banner.injections;

public interface BannerModuleInterface {
}
