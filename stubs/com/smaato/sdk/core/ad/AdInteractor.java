// Stand-in for the Smaato SDK's AdInteractor: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.core.ad;

public class AdInteractor {
    private final java.util.List<com.smaato.sdk.core.util.StateMachine.Listener> stateListeners = new java.util.ArrayList<>();

    public void addStateListener(com.smaato.sdk.core.util.StateMachine.Listener listener) {
        stateListeners.add(listener);
    }
}
