/*
 * A RecyclerView that ignores touch: it neither intercepts nor consumes any motion event, so
 * touches fall through to its parent and the list does not scroll by finger.
 */
package com.elvolor.photo.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class NoScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // 不拦截触摸事件，传递给父View
        return false
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // 不处理触摸事件，传递给父View
        return false
    }
}
