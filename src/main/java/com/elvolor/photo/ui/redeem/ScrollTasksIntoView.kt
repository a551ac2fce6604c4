/*
 * Passes both arguments unchanged to animateScrollToBottomEntry, which does all the scrolling and
 * blinking work.
 */
package com.elvolor.photo.ui.redeem

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

/**
 * 滚动任务列表并更新闪烁状态
 */
suspend fun scrollTasksIntoView(listState: LazyListState, tasksIsBlinking: MutableState<Boolean>) {
    animateScrollToBottomEntry(listState, tasksIsBlinking)
}
