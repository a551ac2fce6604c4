package com.elvolor.photo.utils

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.RotateAnimation

object SpinAnimator {
    fun startRotation(view: View) {
        // One full turn every 1000 ms, repeated forever, starting immediately.
        val spinAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f).apply {
            duration = 1000
            repeatCount = RotateAnimation.INFINITE
            start()
        }
    }

    fun stopAnimation(view: View) {
        view.clearAnimation()
    }
}
