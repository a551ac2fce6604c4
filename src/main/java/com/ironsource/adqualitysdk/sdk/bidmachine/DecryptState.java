package com.ironsource.adqualitysdk.sdk.bidmachine;

/** Shared working state of the shift-and-rotate string routine; guarded by lock. */
final class DecryptState {
    static final Object lock = new Object();
    static int idx;
    static char chr;
    static int shift;

    private DecryptState() {
    }
}
