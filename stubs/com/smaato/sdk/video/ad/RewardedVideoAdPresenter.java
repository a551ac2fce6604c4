// Stand-in for the Smaato SDK's RewardedVideoAdPresenter: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.video.ad;

public class RewardedVideoAdPresenter {
}
