// Stand-in for the Smaato SDK's RewardedAdDelegate: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.rewarded.view;

public class RewardedAdDelegate {
}
