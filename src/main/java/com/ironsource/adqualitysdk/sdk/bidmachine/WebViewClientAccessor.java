/*
 * Static pass-throughs that return the WebViewClient and WebChromeClient a WebView currently
 * holds; both WebView getters exist only from API level 26 on.
 */
package com.ironsource.adqualitysdk.sdk.bidmachine;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Reads the clients a WebView currently has. */
public final class WebViewClientAccessor {
    private WebViewClientAccessor() {
    }

    public static WebViewClient getWebViewClient(WebView view) {
        return view.getWebViewClient();
    }

    public static WebChromeClient getWebChromeClient(WebView view) {
        return view.getWebChromeClient();
    }
}
