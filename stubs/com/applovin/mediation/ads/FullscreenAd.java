// Stand-in for the AppLovin MAX full-screen ad machinery (no ad network here): loads succeed at once on the main looper; a show reports displayed, revenue, the reward for rewarded ads, then hidden.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

class FullscreenAd {
    /** Load failure for a request without an ad unit id. */
    static final int ERROR_NO_FILL = 204;
    /** Show failure for an ad that is not loaded (never loaded, or already shown). */
    static final int ERROR_NOT_READY = -23;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final String format;
    MaxAdListener listener;
    MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;

    FullscreenAd(String adUnitId, String format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    void load() {
        handler.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, new MaxError(ERROR_NO_FILL, "No ad unit id"));
                }
                return;
            }
            loadedAd = new MaxAd(adUnitId, format);
            if (listener != null) {
                listener.onAdLoaded(loadedAd);
            }
        });
    }

    void show() {
        handler.post(() -> {
            MaxAd ad = loadedAd;
            loadedAd = null;
            if (ad == null) {
                if (listener != null) {
                    listener.onAdDisplayFailed(new MaxAd(adUnitId, format), new MaxError(ERROR_NOT_READY, "Ad is not ready"));
                }
                return;
            }
            if (listener != null) {
                listener.onAdDisplayed(ad);
            }
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
            if (listener instanceof MaxRewardedAdListener) {
                ((MaxRewardedAdListener) listener).onUserRewarded(ad, new MaxReward("reward", 1));
            }
            if (listener != null) {
                listener.onAdHidden(ad);
            }
        });
    }
}
