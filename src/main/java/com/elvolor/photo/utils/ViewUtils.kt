/*
 * Moves a view into a container, first detaching it from any old parent, then clearing the
 * container so it holds only that view. The centered variants also make the container visible and
 * place the view at full width.
 */
package com.elvolor.photo.utils

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

object ViewUtils {

    fun removeFromParent(view: View) {
        val parent = view.parent
        if (parent is ViewGroup) {
            parent.removeView(view)
        }
    }

    fun replaceCentered(container: ViewGroup?, view: View) {
        // Detaching first is needed because addView throws if the view still has a parent.
        removeFromParent(view)
        container?.apply {
            removeAllViews()
            visibility = View.VISIBLE
            val p = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
            addView(view, p)
        }
    }

    fun replaceContent(container: ViewGroup?, view: View) {
        removeFromParent(view)
        container?.apply {
            removeAllViews()
            addView(view)
        }
    }

    fun replaceContentScaled(container: ViewGroup?, view: View) {
        removeFromParent(view)
        container?.apply {
            removeAllViews()
            visibility = View.VISIBLE
        }
        DisplayUtils.instance.dpToPx(360F)
        // A view not yet laid out reports height 0, so it falls back to wrap_content; otherwise
        // its measured height is kept, e.g. 480 px stays 480.
        val height = if (view.height == 0) FrameLayout.LayoutParams.WRAP_CONTENT else view.height
        container?.apply {
            val p = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                height,
                Gravity.CENTER
            )
            addView(view, p)
        }
    }
}
