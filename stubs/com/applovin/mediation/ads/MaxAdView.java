// Stand-in for the AppLovin MAX banner view (no ad network here): loads at once and shows a plain "Ad" placeholder; revenue is reported when it is first on screen after a load.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd unpaidAd;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    /** Drops the listeners and the placeholder; the view is not used after this. */
    public void destroy() {
        listener = null;
        revenueListener = null;
        unpaidAd = null;
        removeAllViews();
    }

    /**
     * Unlike AppLovin MAX, which requests a banner over the network, this stub loads at once on
     * the main looper, shows a yellow "Ad" placeholder and fails only when the ad unit id is null
     * or empty.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, new MaxError(FullscreenAd.ERROR_NO_FILL, "No ad unit id"));
                }
                return;
            }
            removeAllViews();
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad");
            placeholder.setTextColor(Color.BLACK);
            placeholder.setBackgroundColor(Color.rgb(255, 213, 79));
            placeholder.setGravity(Gravity.CENTER);
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT,
                    (int) (50 * getResources().getDisplayMetrics().density)));
            MaxAd ad = new MaxAd(adUnitId, "BANNER");
            unpaidAd = ad;
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
            if (isAttachedToWindow()) {
                payRevenue();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        payRevenue();
    }

    private void payRevenue() {
        MaxAd ad = unpaidAd;
        unpaidAd = null;
        if (ad != null && revenueListener != null) {
            revenueListener.onAdRevenuePaid(ad);
        }
    }
}
