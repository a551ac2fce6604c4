// Stand-in for the BidMachine SDK's MediaView: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package io.bidmachine.nativead.view;

public class MediaView {
}
