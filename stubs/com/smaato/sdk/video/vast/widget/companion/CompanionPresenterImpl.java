// Stand-in for the Smaato SDK's CompanionPresenterImpl: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.video.vast.widget.companion;

public class CompanionPresenterImpl {
}
