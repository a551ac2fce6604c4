package com.elvolor.photo.utils

import android.view.View

/**
 * 给任意 View 绑定点击动作
 *
 * @param view 需要绑定的 View
 * @param action 点击时要执行的动作
 */
fun View.bindClickAction(
    action: () -> Unit
) {
    val view = this
    val listener = object : DebouncedClickListener {
        override fun onDebouncedClick(v: View) {
            action()
        }
    }
    // Replaces any click listener already set on the view. The action runs from onDebouncedClick,
    // not from onClick directly.
    view.setOnClickListener(listener)
}

/** The same binding under the short names some callers use. */
fun View.click(onClick: () -> Unit) = bindClickAction(onClick)

fun View.clicks(onClick: () -> Unit) = bindClickAction(onClick)

/** The same binding for callers that name the binder. */
object ViewClickBinder {
    fun bindClickAction(view: View, action: () -> Unit) = view.bindClickAction(action)
}
