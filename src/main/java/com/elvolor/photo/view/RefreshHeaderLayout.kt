/*
 * A header for a swipe-to-refresh container that spins one icon while the container calls its
 * hooks. Every constructor inflates the layout and binds the image, and the rotation is built
 * lazily on first start. b, onComplete and onRefresh restart the spin, while d and onRelease stop
 * it. b and d also report 0 and 1 to an optional listener.
 */
package com.elvolor.photo.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout
import com.elvolor.photo.R

class RefreshHeaderLayout : SwipeRefreshHeaderLayout {

    private lateinit var imageView: ImageView

    /**
     * LinearInterpolator keeps the speed steady, so each 1000 ms turn loops without easing; the
     * pivot is the icon's centre.
     */
    private val rotateAnimation: Animation by lazy {
        RotateAnimation(
            0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.layout_refresh_header, this, true)
        imageView = findViewById(R.id.ivView)
    }

    override fun b() {
        // Clearing first drops any running animation before the shared rotation starts again.
        imageView.clearAnimation()
        imageView.startAnimation(rotateAnimation)
        stateListener?.invoke(0)
    }

    override fun onMove(yScrolled: Int, isComplete: Boolean, automatic: Boolean) {
        // 不做动画
    }

    override fun d() {
        imageView.clearAnimation()
        stateListener?.invoke(1)
    }

    override fun onComplete() {
        imageView.clearAnimation()
        imageView.startAnimation(rotateAnimation)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    override fun onRefresh() {
        imageView.clearAnimation()
        imageView.startAnimation(rotateAnimation)
    }

    override fun onRelease() {
        imageView.clearAnimation()
    }

    /**
     * Stays null until setStateListener is called, and passing null removes it again.
     */
    private var stateListener: ((Int) -> Unit)? = null

    fun setStateListener(listener: ((Int) -> Unit)?) {
        stateListener = listener
    }

}
