// Stand-in for the Tapjoy SDK's TJSplitWebView: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.tapjoy;

public class TJSplitWebView {
    private String lastUrl;

    public String getLastUrl() {
        return lastUrl;
    }
}
