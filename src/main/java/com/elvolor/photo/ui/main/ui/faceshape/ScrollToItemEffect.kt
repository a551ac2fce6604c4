/*
 * Animates a lazy list to its first item, with lazyColumnOffset truncated to whole pixels. scroll
 * suspends until the animation ends.
 */
package com.elvolor.photo.ui.main.ui.faceshape

import androidx.compose.foundation.lazy.LazyListState

class ScrollToItemEffect(
    private val parentScrollState: LazyListState,
    private val lazyColumnOffset: Float
) {
    suspend fun scroll() {
        parentScrollState.animateScrollToItem(
            0,
            lazyColumnOffset.toInt()
        )
    }
}
