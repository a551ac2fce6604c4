// Stand-in for the BidMachine SDK (explorestack IAB/protobuf)'s ByteString: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.explorestack.protobuf;

public class ByteString {
    private final byte[] bytes = new byte[0];

    public String toStringUtf8() {
        return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }
}
