// Stand-in for the BidMachine SDK (explorestack IAB/protobuf)'s Any: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.explorestack.protobuf;

public class Any {
    private ByteString value;

    public ByteString getValue() {
        return value;
    }
}
