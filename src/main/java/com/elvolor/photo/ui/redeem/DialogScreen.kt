package com.elvolor.photo.ui.redeem

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import analytics2.PhotoEvents

internal fun logRewardsSucceedClaim(logContentId: Int) {
    PhotoEvents.instance.showRewardsSucceedClaim(logContentId)
}

internal fun updateTargetGold(targetGold: MutableLongState, goldTotal: Long) {
    // Overwrites rather than adds, so goldTotal must be the full new total.
    targetGold.longValue = goldTotal
}

// Starts the flying coin animation unless it is already showing.
internal fun showFlyingCoinOnce(showFlyingCoin: MutableState<Boolean>) {
    if (!showFlyingCoin.value) {
        showFlyingCoin.value = true
    }
}

internal fun logAwardOutfit() {
    // Outfit awards always report the fixed content type "0"; VIP awards pass the caller's type
    // through.
    PhotoEvents.instance.reportRewardsExchangeSucceed("0")
}

internal fun logAwardVip(fbLogContentType: String) {
    PhotoEvents.instance.reportRewardsExchangeSucceed(fbLogContentType)
}
