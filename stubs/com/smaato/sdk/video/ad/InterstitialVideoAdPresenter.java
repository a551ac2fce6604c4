// Stand-in for the Smaato SDK's InterstitialVideoAdPresenter: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.video.ad;

public class InterstitialVideoAdPresenter {
    private com.smaato.sdk.core.ad.InterstitialAdPresenter.Listener listener;

    public void setListener(com.smaato.sdk.core.ad.InterstitialAdPresenter.Listener listener) {
        this.listener = listener;
    }
}
