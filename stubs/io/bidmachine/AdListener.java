// Stand-in for the BidMachine SDK's AdListener: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package io.bidmachine;

public interface AdListener {
}
