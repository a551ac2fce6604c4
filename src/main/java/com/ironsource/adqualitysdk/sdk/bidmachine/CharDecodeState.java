package com.ironsource.adqualitysdk.sdk.bidmachine;

/** Shared working state of a rolling-mix string routine; guarded by LOCK. */
final class CharDecodeState {
    static final Object LOCK = new Object();
    static int index;
    static char lastChar;

    private CharDecodeState() {
    }
}
