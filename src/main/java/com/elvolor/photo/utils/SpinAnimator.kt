/*
 * Spins a view endlessly, one full turn per second. It keeps at most one animator per view in a
 * weak map, so starting again cancels the previous spin and stopping cancels and forgets it.
 */
package com.elvolor.photo.utils

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.RotateAnimation
import java.util.WeakHashMap

object SpinAnimator {
    private val animators = WeakHashMap<View, ObjectAnimator>()

    fun startRotation(view: View) {
        val spinAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f).apply {
            duration = 1000
            repeatCount = RotateAnimation.INFINITE
            start()
        }
        animators.put(view, spinAnimator)?.cancel()
    }

    fun stopAnimation(view: View) {
        animators.remove(view)?.cancel()
        view.clearAnimation()
    }
}
