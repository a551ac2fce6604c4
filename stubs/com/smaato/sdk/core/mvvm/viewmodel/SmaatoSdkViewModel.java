// Stand-in for the Smaato SDK's SmaatoSdkViewModel: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.core.mvvm.viewmodel;

public class SmaatoSdkViewModel {
}
