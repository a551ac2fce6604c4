/*
 * Holds one timeout constant and a static getter that returns it.
 */
package com.elvolor.photo.lib.ad.sdk;

public abstract class AdConstants {

    /**
     * Evaluates to 70 at compile time.
     */
    public static final int timeoutSeconds = 50+20;


    public static final int getTimeoutSeconds() {
        return timeoutSeconds;
    }

}
