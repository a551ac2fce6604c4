package com.ironsource.adqualitysdk.sdk.bidmachine;

/** Shared working state of the table-XOR string routines; guarded by lock. */
final class DecodeState {
    static final Object lock = new Object();
    static int index;
    static int kidx;

    private DecodeState() {
    }
}
