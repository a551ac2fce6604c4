// Stand-in for the BidMachine SDK (explorestack IAB/protobuf)'s VastViewListener: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.explorestack.iab.vast;

public interface VastViewListener {
}
