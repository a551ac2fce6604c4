/*
 * Reads how many times the take_gold task was completed, then either runs the bottom-entry scroll
 * or shows dialog 4.
 */
package com.elvolor.photo.ui.redeem

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkTakeGoldAndScroll(
    listState: LazyListState,
    tasksIsBlinking: MutableState<Boolean>,
    dialogState: MutableIntState,
    context: Context
) {
    // The database read runs on the IO dispatcher, and the code then resumes on the caller's
    // context.
    val completeTimes = withContext(Dispatchers.IO) {
        readTakeGoldCompleteTimes(context)
    }
    // For example, 5 or more completions scroll, while 0 to 4, including a missing task, set the
    // dialog.
    if (completeTimes >= 5) {
        animateScrollToBottomEntry(listState, tasksIsBlinking)
    } else {
        dialogState.intValue = 4
    }
}
