/*
 * Smoothly scrolls the lazy list back to its first item, at index 0.
 */
package com.elvolor.photo.ui.redeem

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollListToTop(listState: LazyListState) {
    listState.animateScrollToItem(0)
}
