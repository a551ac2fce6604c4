// Stand-in for the Smaato SDK's RewardedAdViewModel: only what the ironSource AdQuality bridge in the tree names (not reached by the app).
package com.smaato.sdk.rewarded.viewmodel;

public class RewardedAdViewModel {
}
