// Stand-in for SwipeToLoadLayout's refresh header base: a FrameLayout that SwipeToLoadLayout drives through these hooks (b = a pull begins, d = back to rest).
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeRefreshHeaderLayout extends FrameLayout {
    public SwipeRefreshHeaderLayout(Context context) {
        super(context);
    }

    public SwipeRefreshHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRefreshHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A pull begins. */
    public void b() {
    }

    /** The header is pulled out by yScrolled pixels. */
    public void onMove(int yScrolled, boolean isComplete, boolean automatic) {
    }

    /** The pull is let go. */
    public void onRelease() {
    }

    /** The pull was far enough: refreshing starts. */
    public void onRefresh() {
    }

    /** Refreshing is over. */
    public void onComplete() {
    }

    /** The header is back at rest. */
    public void d() {
    }
}
