// Stand-in for the Smaato SDK's RewardedAdEventListenerNotifications: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.rewarded.viewmodel;

public class RewardedAdEventListenerNotifications {
    private com.smaato.sdk.rewarded.EventListener eventListener;

    public void setEventListener(com.smaato.sdk.rewarded.EventListener eventListener) {
        this.eventListener = eventListener;
    }
}
