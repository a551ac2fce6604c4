// Stand-in for the Smaato SDK's AdContentView: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.core.ui;

public class AdContentView {
}
