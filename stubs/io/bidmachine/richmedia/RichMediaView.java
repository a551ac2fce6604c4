// Stand-in for the BidMachine SDK's RichMediaView: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package io.bidmachine.richmedia;

public class RichMediaView {
}
