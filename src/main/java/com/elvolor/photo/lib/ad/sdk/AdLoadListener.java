/*
 * Callback interface for ad events: status and loading updates, load success with ad data or
 * failure with a code and message, and shown, click, reward, completion, close and time-over
 * notifications.
 */
package com.elvolor.photo.lib.ad.sdk;

import com.elvolor.photo.lib.ad.sdk.data.AdData;

public interface AdLoadListener {
    void onAdStatus(int status);
    void loadSuccess(AdData adData);
    void loadFaile(int code, String errMsg);
    void onAdShown();
    void onAdClicked();
    void onAdClose();
    void onAdReward(AdData adData);
    void onAdComplete();
    void onAdLoading();
    void onAdTimeOver();
}
