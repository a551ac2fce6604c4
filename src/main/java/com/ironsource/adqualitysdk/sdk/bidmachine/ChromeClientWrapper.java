package com.ironsource.adqualitysdk.sdk.bidmachine;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Stands in front of a WebView's own chrome client: each callback reaches the original client
 * first (its answer counts) and then the added one. Either may be null.
 */
final class ChromeClientWrapper extends WebChromeClient implements WebViewWrappers.ClientHandler {
    private final WebChromeClient original;
    private final WebChromeClient added;

    ChromeClientWrapper(WebChromeClient original, WebChromeClient added) {
        this.original = original;
        this.added = added;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (original != null) {
            original.onProgressChanged(view, newProgress);
        }
        if (added != null) {
            added.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        boolean handled = original != null && original.onConsoleMessage(consoleMessage);
        if (added != null) {
            added.onConsoleMessage(consoleMessage);
        }
        return handled;
    }
}
