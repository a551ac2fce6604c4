// Stand-in for SwipeToLoadLayout: pull-to-refresh over its scrolling child, with a SwipeRefreshHeaderLayout child shown above it while pulled or refreshing (no load-more: nothing sets a load-more listener).
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {
    /** The finger moves this much farther than the header does. */
    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    private SwipeRefreshHeaderLayout header;
    private View target;
    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private int offset;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** true shows the header refreshing and tells the listener; false ends a refresh. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing == this.refreshing) {
            return;
        }
        if (refreshing) {
            if (header != null) {
                header.b();
            }
            startRefresh();
        } else {
            this.refreshing = false;
            if (header != null) {
                header.onComplete();
            }
            settle(0);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SwipeRefreshHeaderLayout) {
                header = (SwipeRefreshHeaderLayout) child;
            } else if (child instanceof SwipeLoadMoreFooterLayout) {
                // The footer is hidden and never driven in this stub, unlike SwipeToLoadLayout,
                // which can pull it up to load more.
                child.setVisibility(GONE);
            } else if (target == null) {
                target = child;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (header != null) {
            measureChild(header, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        if (target != null) {
            target.layout(left, top, left + target.getMeasuredWidth(), top + target.getMeasuredHeight());
        }
        if (header != null) {
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canPull() && event.getY() - downY > touchSlop) {
                    dragging = true;
                    header.b();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canPull() && event.getY() - downY > touchSlop) {
                    dragging = true;
                    header.b();
                }
                if (dragging) {
                    offset = Math.max(0, (int) ((event.getY() - downY) * DRAG_RATE));
                    header.onMove(offset, false, false);
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    header.onRelease();
                    if (offset >= header.getMeasuredHeight() && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        settle(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** A pull may start when not refreshing and the content is scrolled to its top. */
    private boolean canPull() {
        return header != null && !refreshing && (target == null || !target.canScrollVertically(-1));
    }

    private void startRefresh() {
        refreshing = true;
        settle(header == null ? 0 : header.getMeasuredHeight());
        if (header != null) {
            header.onRefresh();
        }
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Jumps straight to the new offset in this stub, unlike SwipeToLoadLayout, which scrolls there
     * with an animation.
     */
    private void settle(int newOffset) {
        offset = newOffset;
        requestLayout();
        if (newOffset == 0 && header != null) {
            header.d();
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
