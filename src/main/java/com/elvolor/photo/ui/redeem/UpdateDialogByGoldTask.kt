/*
 * Gets the gold task award count on the IO dispatcher, then sets the dialog state from that count.
 */
package com.elvolor.photo.ui.redeem

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 根据更多金币任务的数量展示dialog
 */
suspend fun updateDialogByGoldTask(dialogState: MutableIntState, viewModel: RedeemVM) {
    val awards = withContext(Dispatchers.IO) {
        countGoldTaskAwards(viewModel)
    }
    // A count of 3 gives 5, and a count of 0 or less gives 0.
    if (awards > 0) {
        dialogState.intValue = 5
    } else {
        dialogState.intValue = 0
    }
}
