/*
 * Forwards a click to onDebouncedClick unless the shared debouncer reports it as too soon after
 * the last accepted click.
 */
package com.elvolor.photo.utils;

import android.view.View;

public abstract class ClickGuard {
    public static void performDebouncedClick(DebouncedClickListener listener, View v) {
        DebouncedClickListener theListener = listener;
        View theV = v;
        // lastClickTime is static and shared, so a fast click on any listener is dropped even when
        // the earlier click was on a different view.
        if (DebouncedClickListener.debouncer.isFastClick()) {
            return;
        }
        theListener.onDebouncedClick(theV);
    }
}
