// Stand-in for the Mintegral splash ad (no ad network here): preLoad succeeds at once; show() puts a plain "Ad" placeholder in the container, reports shown, then dismissed.
package com.mbridge.msdk.out;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MBSplashHandler {
    /** onLoadSuccessed's request type for a preload. */
    private static final int REQUEST_TYPE_PRELOAD = 1;
    /** onDismiss's type for a splash that ran its course. */
    private static final int DISMISS_TYPE_FINISHED = 2;

    private final MBridgeIds ids;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long loadTimeOut;
    private View logoView;
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;
    private boolean loaded;

    public MBSplashHandler(String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    /**
     * The timeout is only stored for toString: no load here times out or fails, unlike the real
     * SDK.
     */
    public void setLoadTimeOut(long millis) {
        loadTimeOut = millis;
    }

    public void setLogoView(View logoView, int width, int height) {
        this.logoView = logoView;
        logoView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    public void setSplashLoadListener(MBSplashLoadListener listener) {
        loadListener = listener;
    }

    public void setSplashShowListener(MBSplashShowListener listener) {
        showListener = listener;
    }

    public void preLoad() {
        handler.post(() -> {
            loaded = true;
            if (loadListener != null) {
                loadListener.onLoadSuccessed(ids, REQUEST_TYPE_PRELOAD);
            }
        });
    }

    public void show(ViewGroup container) {
        handler.post(() -> {
            if (!loaded) {
                if (showListener != null) {
                    showListener.onShowFailed(ids, "The splash ad is not loaded.");
                }
                return;
            }
            loaded = false;
            TextView placeholder = new TextView(container.getContext());
            placeholder.setText("Ad");
            placeholder.setTextColor(Color.BLACK);
            placeholder.setBackgroundColor(Color.rgb(255, 213, 79));
            placeholder.setGravity(Gravity.CENTER);
            container.addView(placeholder, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (showListener != null) {
                showListener.onShowSuccessed(ids);
            }
            // The placeholder is removed in the same task that added it, so it never draws and no
            // onAdTick comes before onDismiss; the real splash stays through its countdown.
            container.removeView(placeholder);
            if (showListener != null) {
                showListener.onDismiss(ids, DISMISS_TYPE_FINISHED);
            }
        });
    }

    @Override
    public String toString() {
        return "MBSplashHandler{" + ids + ", loadTimeOut=" + loadTimeOut + ", logo=" + (logoView != null) + "}";
    }
}
