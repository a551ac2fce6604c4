// Stand-in for the BidMachine SDK's RichMediaListener: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package io.bidmachine.richmedia;

public interface RichMediaListener {
}
