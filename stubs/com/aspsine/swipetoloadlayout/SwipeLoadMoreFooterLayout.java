// Stand-in for SwipeToLoadLayout's load-more footer base: a FrameLayout with the hooks a footer overrides (b = a pull begins, a = loading more starts, d = back to rest).
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeLoadMoreFooterLayout extends FrameLayout {
    public SwipeLoadMoreFooterLayout(Context context) {
        super(context);
    }

    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Loading more starts. */
    public void a() {
    }

    /** A pull begins. */
    public void b() {
    }

    /** The footer is pulled out by yScrolled pixels. */
    public void onMove(int yScrolled, boolean isComplete, boolean automatic) {
    }

    /** The pull is let go. */
    public void onRelease() {
    }

    /** Loading more is over. */
    public void onComplete() {
    }

    /** The footer is back at rest. */
    public void d() {
    }
}
