package com.elvolor.photo.ui.redeem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp

import com.elvolor.photo.view.FullScreenDialog
import com.composables.core.m_2

private fun noOp() {}

private fun invokeAction(action: () -> Unit) {
    action()
}

private fun invokeCallback(action: () -> Unit) {
    action()
}

private fun GraphicsLayerScope.translateLayerDown() {
    // toPx uses the current density, so the shift stays 30dp on every screen.
    translationY = 30.dp.toPx()
}

// =====================================================================
// DialogVip2Hour
// =====================================================================

@Composable
fun DialogVip2Hour(
    dialogState: m_2 = com.composables.core.h.n().apply { d(true) },
    openCaller: () -> Unit = { noOp() },
    onDismiss: () -> Unit = { noOp() },
) {
    // Scope is cancelled when this composable leaves composition.
    val scope = rememberCoroutineScope()
    // Rebuilt only when scope or onDismiss changes. Dismissing the dialog itself goes through this
    // wrapper, while the content receives the bare onDismiss.
    val vipAction = remember(scope, onDismiss) {{ recordShowTimeAndRun(scope, onDismiss) }}

    FullScreenDialog(dialogState, onDismiss = vipAction) {
        VipTwoHourContent(
            scope,
            onDismiss = onDismiss,
            onOpenVip = openCaller,
        )
    }
}
