package com.ironsource.adqualitysdk.sdk.bidmachine;

/** Shared working state of the rolling-mix string routine; guarded by lock. */
final class MixCipherState {
    static final Object lock = new Object();
    static int index;
    static char current;

    private MixCipherState() {
    }
}
