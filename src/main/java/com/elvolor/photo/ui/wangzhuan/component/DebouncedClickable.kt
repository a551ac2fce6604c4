package com.elvolor.photo.ui.wangzhuan.component

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import com.elvolor.photo.utils.DebouncedClickListener

/** A click that is dropped when it follows the last accepted click within 300 ms (the app's debouncer). */
fun Modifier.debouncedClickable(onClick: () -> Unit): Modifier = clickable {
    if (!DebouncedClickListener.debouncer.isFastClick()) onClick()
}
