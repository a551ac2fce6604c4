// Stand-in for the Smaato SDK's VastVideoPlayerPresenter: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.video.vast.player;

public class VastVideoPlayerPresenter {
}
