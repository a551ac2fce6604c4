// Stand-in for the Smaato SDK's ImageAdResponseParser: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.core.mvvm.model.imagead;

public class ImageAdResponseParser {
}
