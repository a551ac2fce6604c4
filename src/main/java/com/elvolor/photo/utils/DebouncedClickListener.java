package com.elvolor.photo.utils;

import android.view.View;

public interface DebouncedClickListener extends View.OnClickListener {
    void onDebouncedClick(View v);

    // A click reaches onDebouncedClick unless it follows the last one too fast
    @Override
    default void onClick(View v) {
        ClickGuard.performDebouncedClick(this, v);
    }

    // Singleton object Debouncer
    Debouncer debouncer = Debouncer.instance;

    final class Debouncer {

        public static final Debouncer instance = new Debouncer();

        public static long lastClickTime = 0;

        // Returns true when called again within 300 ms of the last accepted click
        public final boolean isFastClick() {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime < 300) {
                return true;
            } else {
                lastClickTime = currentTime;
                return false;
            }
        }
    }
}
