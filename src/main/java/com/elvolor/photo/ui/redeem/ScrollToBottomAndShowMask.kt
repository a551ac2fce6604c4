/*
 * Jumps to the list's last item without animation, then shows the task mask; these are the same
 * steps as the else branch of checkTaskMask.
 */
package com.elvolor.photo.ui.redeem

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

/**
 * 滚动到底部和展示mask
 */
suspend fun scrollToBottomAndShowMask(listState: LazyListState, showTaskMask: MutableState<Boolean>) {
    listState.scrollToItem(index = listState.layoutInfo.totalItemsCount - 1)
    showTaskMask.value = true
}
