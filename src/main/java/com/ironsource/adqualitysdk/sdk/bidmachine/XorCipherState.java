package com.ironsource.adqualitysdk.sdk.bidmachine;

/** Shared working state of the key-XOR string routines; guarded by lock. */
final class XorCipherState {
    static final Object lock = new Object();
    static int index;
    static int offset;

    private XorCipherState() {
    }

    /**
     * The working buffer for a routine: a copy of the input. No key material is derived here, so
     * the hidden strings stay as they are.
     */
    static char[] prepare(long key, char[] input, int seed) {
        return input == null ? new char[0] : input.clone();
    }
}
