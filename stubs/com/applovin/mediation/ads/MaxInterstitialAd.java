// Stand-in for the AppLovin MAX interstitial (see FullscreenAd for what it does).
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxInterstitialAd {
    private final FullscreenAd ad;

    public MaxInterstitialAd(String adUnitId, Context context) {
        ad = new FullscreenAd(adUnitId, "INTER");
    }

    public void setListener(MaxAdListener listener) {
        ad.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        ad.revenueListener = listener;
    }

    public void loadAd() {
        ad.load();
    }

    /**
     * The activity is ignored in this stub, unlike AppLovin MAX, which shows the interstitial over
     * it.
     */
    public void showAd(Activity activity) {
        ad.show();
    }
}
