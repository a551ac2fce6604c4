// Stand-in for the BidMachine SDK's AdsType: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package io.bidmachine;

public class AdsType {
    private String name;

    public String getName() {
        return name;
    }
}
