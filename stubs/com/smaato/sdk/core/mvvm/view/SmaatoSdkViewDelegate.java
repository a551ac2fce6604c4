// Stand-in for the Smaato SDK's SmaatoSdkViewDelegate: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.core.mvvm.view;

public class SmaatoSdkViewDelegate {
}
