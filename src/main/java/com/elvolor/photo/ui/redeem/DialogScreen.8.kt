package com.elvolor.photo.ui.redeem

import androidx.compose.runtime.Composable
import com.elvolor.photo.view.FullScreenDialog
import com.elvolor.photo.view.getEnterFadeIn
import com.elvolor.photo.view.getEnterScaleIn
import com.elvolor.photo.view.getExitFadeOut
import com.elvolor.photo.view.getExitScaleOut
import com.composables.core.h
import com.composables.core.m_2
import kotlinx.coroutines.CoroutineScope
import model.TaskData

// Without a given state, the dialog gets its own state and is shown right away.
@Composable
fun DialogAddGold(
    state: m_2 = h.n().also { it.d(true) },
    goldAmount: Long,
    bonusGold: Long,
    count: Int,
    taskData: TaskData,
    onAction: () -> Unit = { emptyAction() },
    onDismiss: () -> Unit = { ignoreAction() },
) {
    // The same onDismiss goes to the dialog and to its content, so a close from outside the dialog
    // and a close from its content both reach one callback.
    FullScreenDialog(
        dialogState = state,
        enter = getEnterScaleIn() + getEnterFadeIn(),
        exit = getExitScaleOut() + getExitFadeOut(),
        onDismiss = onDismiss
    ) {
        addGoldDialogContent(
            count = count,
            onDismiss = onDismiss,
            taskData = taskData,
            goldAmount = goldAmount,
            bonusGold = bonusGold,
            onAction = onAction
        )
    }
}

/**
 * As an extension, callers write scope.runInScope { }, and the receiver scope is passed on to
 * recordShowTimeAndRun with the action.
 */
fun CoroutineScope.runInScope(action: () -> Unit) {
    recordShowTimeAndRun(this, action)
}
