package com.ironsource.adqualitysdk.sdk.bidmachine;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Installs wrapping clients on a weakly held WebView.
 */
public final class WebViewClientManager {
    // Control-flow counters; several branches depend on their parity.
    private static int flowState = 1;
    private static int flowStep;
    private static char gridSize = '\u0005';
    private static char[] table = {};
    private boolean clientSet;
    private WeakReference<WebViewWrappers.ClientHandler> handlerRef;
    private WeakReference<WebView> webViewRef;

    public WebViewClientManager(WebView view) {
        webViewRef = new WeakReference<>(view);
    }

    private static void referenceHandler(WebViewWrappers.ClientHandler handler) {
        new WeakReference<>(handler);
        int step = flowStep + 123;
        flowState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    public final void setChromeClient(WebChromeClient chromeClient) {
        flowStep = (flowState + 59) % 128;
        WebView view = getWebView();
        if (view != null) {
            int step = flowState + 125;
            flowStep = step % 128;
            int parity = step % 2;
            Exception e;
            failure: {
                try {
                    if (parity == 0) {
                        WebChromeClient current = WebViewClientAccessor.getWebChromeClient(view);
                        if (current != null) {
                            ChromeClientWrapper wrapper = new ChromeClientWrapper(current, chromeClient);
                            referenceHandler(wrapper);
                            view.setWebChromeClient(wrapper);
                            return;
                        }
                        return;
                    }
                    WebViewClientAccessor.getWebChromeClient(view);
                } catch (Exception ex) {
                    e = ex;
                    break failure;
                }
                try {
                    try {
                        throw null;
                    } catch (Exception ex) {
                        e = ex;
                    }
                } catch (Throwable ex) {
                    throw ex;
                }
            }
            int length = 16 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            AdQualityLogger.logThrowable(decode("", length,
                    (byte) (20 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1))).intern(),
                    decode("",
                    29 - (ViewConfiguration.getScrollDefaultDelay() >> 16), (byte) (View.resolveSize(0, 0) + 10))
                    .intern(), e, false);
        }
    }

    public final WebView getWebView() {
        flowState = (flowStep + 121) % 128;
        WebView view = webViewRef.get();
        int step = flowState + 109;
        flowStep = step % 128;
        if (step % 2 != 0) {
            int trap = 75 / 0;
        }
        return view;
    }

    public final WebViewWrappers.ClientHandler getListener() {
        int step = flowState + 63;
        int next = step % 128;
        flowStep = next;
        if (step % 2 != 0) {
            throw null;
        }
        Reference reference = handlerRef;
        if (reference != null) {
            next += 107;
            flowState = next % 128;
            return (WebViewWrappers.ClientHandler) reference.get();
        }
        return null;
    }

    private void setListener(WebViewWrappers.ClientHandler handler) {
        handlerRef = new WeakReference<>(handler);
        flowState = (flowStep + 91) % 128;
    }

    public final void setWebViewClient(WebViewClient webViewClient) {
        int step = flowStep + 75;
        flowState = step % 128;
        if (step % 2 == 0) {
            getWebView();
            throw null;
        }
        WebView view = getWebView();
        if (view != null) {
            try {
                WebViewClient current = WebViewClientAccessor.getWebViewClient(view);
                WebViewClientWrapper wrapper = new WebViewClientWrapper(current, webViewClient);
                setListener(wrapper);
                view.setWebViewClient(wrapper);
                clientSet = true;
            } catch (Exception e) {
                String tag = decode("",
                        16 - TextUtils.indexOf("", "", 0, 0), (byte) (AndroidCharacter.getMirror('0') - 29)).intern();
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                AdQualityLogger.logThrowable(tag,
                        decode("",
                        26 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                        (byte) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 56)).intern(), e,
                        false);
                clientSet = false;
                return;
            }
            flowStep = (flowState + 65) % 128;
            return;
        }
        clientSet = false;
    }

    // Decodes an obfuscated string by substituting character pairs through a square grid.
    private static String decode(String encoded, int length, byte shift) {
        char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String result;
        synchronized (PairCipherState.lock) {
            char[] grid = table;
            char size = gridSize;
            char[] output = new char[length];
            if (length % 2 != 0) {
                length--;
                output[length] = (char) (input[length] - shift);
            }
            if (length > 1) {
                PairCipherState.index = 0;
                while (true) {
                    int pos = PairCipherState.index;
                    if (pos >= length) {
                        break;
                    }
                    PairCipherState.first = input[pos];
                    PairCipherState.second = input[PairCipherState.index + 1];
                    if (PairCipherState.first == PairCipherState.second) {
                        output[PairCipherState.index] = (char) (PairCipherState.first - shift);
                        output[PairCipherState.index + 1] = (char) (PairCipherState.second - shift);
                    } else {
                        PairCipherState.firstRow = PairCipherState.first / size;
                        PairCipherState.firstCol = PairCipherState.first % size;
                        PairCipherState.secondRow = PairCipherState.second / size;
                        PairCipherState.secondCol = PairCipherState.second % size;
                        if (PairCipherState.firstCol == PairCipherState.secondCol) {
                            PairCipherState.firstRow = (PairCipherState.firstRow + size - 1) % size;
                            PairCipherState.secondRow = (PairCipherState.secondRow + size - 1) % size;
                            int firstIndex = PairCipherState.firstRow * size + PairCipherState.firstCol;
                            int secondIndex = PairCipherState.secondRow * size + PairCipherState.secondCol;
                            int target = PairCipherState.index;
                            output[target] = grid[firstIndex];
                            output[target + 1] = grid[secondIndex];
                        } else if (PairCipherState.firstRow == PairCipherState.secondRow) {
                            PairCipherState.firstCol = (PairCipherState.firstCol + size - 1) % size;
                            PairCipherState.secondCol = (PairCipherState.secondCol + size - 1) % size;
                            int firstIndex = PairCipherState.firstRow * size + PairCipherState.firstCol;
                            int secondIndex = PairCipherState.secondRow * size + PairCipherState.secondCol;
                            int target = PairCipherState.index;
                            output[target] = grid[firstIndex];
                            output[target + 1] = grid[secondIndex];
                        } else {
                            int firstIndex = PairCipherState.firstRow * size + PairCipherState.secondCol;
                            int secondIndex = PairCipherState.secondRow * size + PairCipherState.firstCol;
                            int target = PairCipherState.index;
                            output[target] = grid[firstIndex];
                            output[target + 1] = grid[secondIndex];
                        }
                    }
                    PairCipherState.index += 2;
                }
            }
            result = new String(output);
        }
        return result;
    }

    public final boolean isWebViewClientSet() {
        int state = flowState;
        boolean set = this.clientSet;
        flowStep = (state + 93) % 128;
        return set;
    }
}
