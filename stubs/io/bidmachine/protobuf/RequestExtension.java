// Stand-in for the BidMachine SDK's RequestExtension: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package io.bidmachine.protobuf;

public class RequestExtension {
    private String sellerId;

    public String getSellerId() {
        return sellerId;
    }
}
