/*
 * Hands the list state and blinking flag unchanged to animateScrollToBottomEntry when tasks should
 * blink on start.
 */
package com.elvolor.photo.ui.redeem

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

suspend fun animateTasksBlinkingOnStart(
    listState: LazyListState,
    tasksIsBlinking: MutableState<Boolean>
) {
    animateScrollToBottomEntry(listState, tasksIsBlinking)
}
