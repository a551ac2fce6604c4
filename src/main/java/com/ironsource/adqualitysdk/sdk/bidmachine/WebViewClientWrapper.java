/*
 * Forwards four WebViewClient callbacks to two clients in a fixed order, original first and then
 * added, so a second client sees page starts, finishes, errors and URL loads. The added client's
 * answers never change the outcome. Callbacks not overridden here run WebViewClient's own default
 * and reach neither client.
 */
package com.ironsource.adqualitysdk.sdk.bidmachine;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stands in front of a WebView's own client: each callback reaches the original client first (its
 * answer counts) and then the added one. Either may be null.
 */
final class WebViewClientWrapper extends WebViewClient implements WebViewWrappers.ClientHandler {
    private final WebViewClient original;
    private final WebViewClient added;

    WebViewClientWrapper(WebViewClient original, WebViewClient added) {
        this.original = original;
        this.added = added;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // With no original client the result is false, so the WebView loads the URL itself; the &&
        // keeps a null original from being called.
        boolean handled = original != null && original.shouldOverrideUrlLoading(view, request);
        // The added client is told even when the original claimed the load, and its return value
        // is dropped.
        if (added != null) {
            added.shouldOverrideUrlLoading(view, request);
        }
        return handled;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (original != null) {
            original.onPageStarted(view, url, favicon);
        }
        if (added != null) {
            added.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (original != null) {
            original.onPageFinished(view, url);
        }
        if (added != null) {
            added.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (original != null) {
            original.onReceivedError(view, request, error);
        }
        if (added != null) {
            added.onReceivedError(view, request, error);
        }
    }
}
