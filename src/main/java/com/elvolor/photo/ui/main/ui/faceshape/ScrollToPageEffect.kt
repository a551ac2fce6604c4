/*
 * Holds a pager and a fixed page index. scroll suspends while the pager animates to that page.
 */
package com.elvolor.photo.ui.main.ui.faceshape

import androidx.compose.foundation.pager.PagerState

class ScrollToPageEffect(
    private val pagerState: PagerState,
    private val index: Int
) {
    suspend fun scroll() {
        pagerState.animateScrollToPage(index)
    }
}
