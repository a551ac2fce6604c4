// Stand-in for Composables Core's Dialog, DialogPanel and DialogState (com.composables:core is not served): a dialog window shown while its state is visible; back or an outside tap hides it.
package com.composables.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties

/** Whether a Dialog shows. */
class DialogState(initiallyVisible: Boolean = false) {
    var visible by mutableStateOf(initiallyVisible)
}

@Composable
fun rememberDialogState(initiallyVisible: Boolean = false): DialogState =
    remember { DialogState(initiallyVisible) }

/** The content of a shown Dialog. */
class DialogScope internal constructor(val dialogState: DialogState)

@Composable
fun Dialog(state: DialogState, content: @Composable DialogScope.() -> Unit) {
    if (state.visible) {
        androidx.compose.ui.window.Dialog(
            onDismissRequest = { state.visible = false },
            properties = DialogProperties(usePlatformDefaultWidth = false),
        ) {
            DialogScope(state).content()
        }
    }
}

/** The dialog's panel: its content enters with the given transition when the dialog shows. */
@Composable
fun DialogScope.DialogPanel(
    modifier: Modifier = Modifier,
    enter: EnterTransition = EnterTransition.None,
    exit: ExitTransition = ExitTransition.None,
    content: @Composable () -> Unit,
) {
    val shown = remember { MutableTransitionState(false) }
    shown.targetState = dialogState.visible
    AnimatedVisibility(visibleState = shown, enter = enter, exit = exit) {
        Box(modifier) { content() }
    }
}
