/*
 * Each constant carries a Java cryptography algorithm name, and toString returns that name, for
 * example HmacSHA256, rather than the constant's own name.
 */
package com.elvolor.photo.data.remote.signature;

/**
 * Enumeration of supported HMAC cryptographic algorithms.
 */
public enum HmacAlgorithms {
    HMAC_SHA_256("HmacSHA256");

    private final String algorithm;

    HmacAlgorithms(String algorithm) {
        this.algorithm = algorithm;
    }

    @Override
    public String toString() {
        return this.algorithm;
    }
}
