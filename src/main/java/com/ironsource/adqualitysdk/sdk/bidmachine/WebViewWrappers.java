package com.ironsource.adqualitysdk.sdk.bidmachine;

/** Types shared by the client wrappers that WebViewClientManager installs. */
public final class WebViewWrappers {
    private WebViewWrappers() {
    }

    /** A wrapper client installed on a WebView in place of, and in front of, its own client. */
    public interface ClientHandler {
    }
}
