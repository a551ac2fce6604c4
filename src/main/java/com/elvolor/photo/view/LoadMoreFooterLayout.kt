/*
 * A footer view for a swipe-to-load container that swaps its icon and status text as the container
 * calls its hooks. Every constructor inflates the layout and binds the lateinit image and text
 * fields, and the rotation is built in the initializer, which runs before any constructor body. a
 * starts the spin, while b, d and onComplete stop it and restore the arrow icon. Of these, b and d
 * report 0 and 1 to an optional listener.
 */
package com.elvolor.photo.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout
import com.elvolor.photo.R
import com.elvolor.photo.utils.AndroidUtils

class LoadMoreFooterLayout : SwipeLoadMoreFooterLayout {

    private val rotateAnimation: Animation

    private lateinit var imageView: ImageView
    private lateinit var textView: TextView

    init {
        // Pivots at the icon's centre and makes one full turn per 1000 ms, repeating until
        // clearAnimation is called.
        rotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.duration = 1000
        rotateAnimation.repeatCount = Animation.INFINITE
    }

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initViews(context)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        initViews(context)
    }

    /**
     * Swaps in the launch drawable and spins it, leaving the text as it was.
     */
    override fun a() {
        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_launch_animation))
        imageView.startAnimation(rotateAnimation)
    }

    private var stateListener: ((Int) -> Unit)? = null

    override fun b() {
        textView.setText( AndroidUtils.getStringRes(R.string.loading_data))
        imageView.clearAnimation()
        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_refresh_arrow))
        stateListener?.invoke(0)
    }

    override fun onMove(yScrolled: Int, isComplete: Boolean, automatic: Boolean) {
        // 不做动画
    }

    override fun d() {
        textView.setText( AndroidUtils.getStringRes(R.string.loading_data))
        imageView.clearAnimation()
        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_refresh_arrow))
        stateListener?.invoke(1)
    }

    fun initViews(context: Context) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.layout_load_more_footer, this, true)
        imageView = findViewById(R.id.ivView)
        textView = findViewById(R.id.text_view)
    }

    /**
     * Does the same reset as b and d, but shows the finished text and calls no listener.
     */
    override fun onComplete() {
        textView.setText( AndroidUtils.getStringRes(R.string.loading_finish))
        imageView.clearAnimation()
        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_refresh_arrow))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    override fun onRelease() {
    }

    /**
     * Passing null removes the callback, after which b and d notify nobody.
     */
    fun setStateListener(listener: ((Int) -> Unit)?) {
        stateListener = listener
    }
}
