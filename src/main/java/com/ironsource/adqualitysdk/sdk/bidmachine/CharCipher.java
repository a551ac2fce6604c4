package com.ironsource.adqualitysdk.sdk.bidmachine;

/** Shared working state of a pair-substitution string routine; guarded by LOCK. */
final class CharCipher {
    static final Object LOCK = new Object();
    static int position;

    private CharCipher() {
    }
}
