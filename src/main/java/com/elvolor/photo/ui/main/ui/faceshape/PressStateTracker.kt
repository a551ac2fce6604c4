package com.elvolor.photo.ui.main.ui.faceshape

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.changedToUp

/**
 * Loops until the pointer-input coroutine is cancelled; an event with no changes counts as
 * released.
 */
private suspend fun AwaitPointerEventScope.trackPress(isPress: MutableState<Boolean>) {
    while (true) {
        val pointerEvent = awaitPointerEvent()
        // Pressed as long as at least one pointer has not been lifted
        isPress.value = pointerEvent.changes.all { it.changedToUp() }.not()
    }
}
