/*
 * Suspends until the pager finishes animating its scroll to the given page.
 */
package com.elvolor.photo.ui.purchase

import androidx.compose.foundation.pager.PagerState

suspend fun animatePagerToPage(pagerState: PagerState, nextPage: Int){
    pagerState.animateScrollToPage(nextPage)
}
