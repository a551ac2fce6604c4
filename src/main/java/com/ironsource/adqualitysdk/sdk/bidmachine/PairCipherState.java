package com.ironsource.adqualitysdk.sdk.bidmachine;

/** Shared working state of the pair-substitution string routines; guarded by lock. */
final class PairCipherState {
    static final Object lock = new Object();
    static int index;
    static char first;
    static char second;
    static int firstRow;
    static int firstCol;
    static int secondRow;
    static int secondCol;

    private PairCipherState() {
    }
}
