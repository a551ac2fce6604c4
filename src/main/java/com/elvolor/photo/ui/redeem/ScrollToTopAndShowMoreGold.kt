/*
 * Logs a rewards-task click, scrolls the list to the top, then shows the more-gold finger.
 */
package com.elvolor.photo.ui.redeem

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import analytics2.PhotoEvents

suspend fun scrollToTopAndShowMoreGold(
    listState: LazyListState,
    moreGoldFingerState: MutableState<Boolean>
) {
    PhotoEvents.clickRewardsTask("3")
    listState.animateScrollToItem(0)
    // This is set only after animateScrollToItem returns, so the finger appears once the scroll
    // has ended.
    moreGoldFingerState.value = true
}
