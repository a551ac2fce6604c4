// Stand-in for the Smaato SDK's SmaatoSdkBrowserActivity: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.core.browser;

public class SmaatoSdkBrowserActivity {
}
