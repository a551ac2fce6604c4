// Stand-in for the Tapjoy SDK's TJAdUnit: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.tapjoy;

public class TJAdUnit {
    public interface TJAdUnitVideoListener {
    }
    public interface TJAdUnitWebViewListener {
    }
}
