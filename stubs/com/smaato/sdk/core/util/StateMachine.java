// Stand-in for the Smaato SDK's StateMachine: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.core.util;

public class StateMachine {
    public interface Listener {
    }
}
