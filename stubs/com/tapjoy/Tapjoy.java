// Stand-in for the Tapjoy SDK's Tapjoy: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.tapjoy;

public class Tapjoy {
    /** A stand-in has no SDK version of its own. */
    public static String getVersion() {
        return "stand-in";
    }
}
