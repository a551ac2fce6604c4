// Stand-in for the BidMachine SDK's CreativeFormat: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package io.bidmachine;

public class CreativeFormat {
}
