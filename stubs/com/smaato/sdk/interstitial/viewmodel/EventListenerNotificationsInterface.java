// Stand-in for the Smaato SDK's EventListenerNotificationsInterface: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.interstitial.viewmodel;

public interface EventListenerNotificationsInterface {
    void setEventListener(com.smaato.sdk.interstitial.EventListener eventListener);
}
