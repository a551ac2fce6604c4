// Stand-in for the Smaato SDK's SmaatoSdk: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.core;

public class SmaatoSdk {
    /** No publisher is configured for the stand-in. */
    public static String getPublisherId() {
        return null;
    }

    /** A stand-in has no SDK version of its own. */
    public static String getVersion() {
        return "stand-in";
    }
}
