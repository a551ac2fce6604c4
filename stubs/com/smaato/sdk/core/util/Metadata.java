// Stand-in for the Smaato SDK's Metadata: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.core.util;

public class Metadata {
}
