// Stand-in for the Smaato SDK's AdObject: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.core.ad;

public class AdObject {
}
