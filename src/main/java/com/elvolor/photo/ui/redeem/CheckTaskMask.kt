/*
 * Chooses how to guide the user to the task list from one value of the view model's chestVisible
 * flow, then resets the dialog state.
 */
package com.elvolor.photo.ui.redeem

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.elvolor.photo.utils.SpUtil
import kotlinx.coroutines.flow.first

suspend fun checkTaskMask(
    viewModel: RedeemVM,
    switchTab: () -> Unit,
    listState: LazyListState,
    showTaskMask: MutableState<Boolean>,
    dialogState: MutableIntState
) {
    val showTaskFlow = viewModel.chestVisible().first()
    // If the value's first component is true, it stores both guide flags as true and switches tab;
    // otherwise it jumps to the last list item and shows the mask.
    if (showTaskFlow.first) {
        SpUtil.putBoolean2("SHOW_TASK_LIST_MASK_GUIDE", true)
        SpUtil.putBoolean2("SHOW_TASK_LIST_MASK_GUIDE_3_3", true)
        switchTab()
    } else {
        listState.scrollToItem(index = listState.layoutInfo.totalItemsCount - 1)
        showTaskMask.value = true
    }
    // This runs after either branch, so the dialog state always ends at 0.
    dialogState.intValue = 0
}
