// Stand-in for the Smaato SDK's AdRequest: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.core.mvvm.model;

public class AdRequest {
}
