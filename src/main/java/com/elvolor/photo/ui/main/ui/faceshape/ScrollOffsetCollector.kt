/*
 * Collects scroll offsets and, while the first item shows and sits below a target offset, animates
 * the list back to that offset, guarded by a shared flag.
 */
package com.elvolor.photo.ui.main.ui.faceshape

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ScrollOffsetCollector(
    private val parentScrollState: LazyListState,
    private val lazyColumnOffset: Float,
    private val scope: CoroutineScope,
    private val isScrolling: MutableState<Boolean>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {

        // Drops emissions while a snap is starting, which avoids overlapping animations.
        if (isScrolling.value) return

        // Only react while the first item is visible
        if (parentScrollState.firstVisibleItemIndex == 0) {
            // Below the target offset: animate the first item to the target offset
            val currentFirstVisibleItem = value
            // For example, with a target of 120f, a value of 80 snaps and 150 does nothing.
            if (currentFirstVisibleItem < lazyColumnOffset) {
                isScrolling.value = true
                scope.launch {
                    parentScrollState.animateScrollToItem(
                        index = 0,
                        scrollOffset = lazyColumnOffset.toInt(),
                    )
                }
                // The launched animation runs separately, so the flag clears after 100 ms whether
                // or not it has finished.
                delay(100)
                isScrolling.value = false
            }
        }
    }
}
