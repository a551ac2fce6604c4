/*
 * Shows a "photo finished" card anchored to the bottom of a ConstraintLayout, with a thumbnail, a
 * ten-second countdown and a "don't show again" toggle. The companion's show creates an instance
 * only when canShow passes. That needs more than one minute since the last hide, no card currently
 * showing, and the stored preference still true. The lastShownTime and isShowing flags are static,
 * so they apply across all instances. The instance's show inflates and positions the view, loads
 * the image with Glide and starts a main-thread Runnable that updates the label each second. The
 * exits go through hide: the close button, tapping the label, the countdown ending, the parent
 * detaching and an inflate failure. hide removes the view, records the time, saves the toggle and
 * cancels the countdown.
 */
package com.elvolor.photo.view

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.PhotoFinishDialogBinding
import com.elvolor.photo.R
import com.elvolor.photo.ui.details.ui.PhotoDetailsActivity
import com.elvolor.photo.ui.main.entity.PhotoFinishData
import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.DisplayUtils
import com.elvolor.photo.utils.SpUtil
import com.elvolor.photo.utils.ViewClickBinder
import com.bumptech.glide.Glide

class PhotoFinishView(
    private val context: Context,
    private val photoFinishData: PhotoFinishData,
    private val parentLayout: ConstraintLayout,
    private val marginDp: Int
) {
    private lateinit var binding: PhotoFinishDialogBinding
    private var countdownTask: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())

    //记录上次显示时间
    companion object {
        // A value of 0 means no cooldown is pending, so the first call can show at once.
        private var lastShownTime: Long = 0 //上次显示时间
        private var isShowing: Boolean = false //是否正在显示
        /**
         * 是否可以显示 添加判断的静态方法
         */
        fun canShow(): Boolean {
            val currentTime = System.currentTimeMillis()
            val coolDownMillis: Long = 60 * 1000 // 冷却时间
            // For example, if hide ran 45 s ago, the difference is 45000, which is not above
            // 60000, so nothing is shown.
            val show =
                currentTime - lastShownTime > coolDownMillis && !isShowing && (SpUtil.instance.getBoolean2("show_photo_finish", true))
            if(!show){
                AppLogger.infoWithTag("PhotoFinishView","冷却时间内不显示:${currentTime - lastShownTime} coolDownMillis:${coolDownMillis},是否以显示：${isShowing},是否提示：${(SpUtil.instance.getBoolean2("show_photo_finish", true))}")
            }
            return show
        }

        // 设置页的完成提示开关
        fun isEnabled(): Boolean = SpUtil.getBoolean2("show_photo_finish", true)

        // 静态方法，用于创建和显示实例
        fun show(context: Context, photoFinishData: PhotoFinishData, parentLayout: ConstraintLayout, marginDp: Int = 40   ) {
            if (canShow()) {
                PhotoFinishView(context, photoFinishData, parentLayout, marginDp).show()
            }
        }
    }

    fun saveNoticeSetting() {
        // Only a checked toggle writes the preference, and it writes false.
        if (::binding.isInitialized && binding.radioSelect.isChecked) {
            SpUtil.instance.putBoolean2("show_photo_finish", false)
        }
    }

    fun loadNoticeSetting() {
        val show = SpUtil.instance.getBoolean2("show_photo_finish", true)
        // The toggle means "do not show", which is why the stored value is inverted.
        binding.radioSelect.isChecked = !show
    }

    private val detachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
        }

        // When the parent leaves the window, the card is hidden so the countdown stops posting
        // updates.
        override fun onViewDetachedFromWindow(v: View) {
            AppLogger.infoWithTag("PhotoFinishView", " 页面不可见，移除视图和取消倒计时任务")
            hide()
        }
    }

    init {
        // The listener is registered at construction time, before show is called, and hide
        // unregisters it.
        parentLayout.addOnAttachStateChangeListener(detachListener)
    }
    fun hide() {
        if (::binding.isInitialized) {
            parentLayout.removeView(binding.root)
        }
        // hide records its own time as the start of the cooldown, even when the card never
        // appeared.
        lastShownTime = System.currentTimeMillis()
        isShowing = false
        parentLayout.removeOnAttachStateChangeListener(detachListener)
        saveNoticeSetting()
        // 取消倒计时任务
        countdownTask?.let {
            handler.removeCallbacks(it)
            countdownTask = null
        }
    }

    fun show(){

        try {
            AppLogger.infoWithTag("PhotoFinishView", "加载布局")
            // The flag is set first so that canShow rejects further calls while this card is being
            // built.
            isShowing = true
            binding = PhotoFinishDialogBinding.inflate(LayoutInflater.from(context), parentLayout, false)

            val layout = binding.root

            parentLayout.addView(layout)
            layout.visibility = View.VISIBLE

            // 设置布局位置为底部
            val layoutParams = layout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            // Converts marginDp (40 by default in the companion show) to pixels for the bottom
            // gap.
            layoutParams.bottomMargin = DisplayUtils.instance.dpToPx(marginDp.toFloat()) // 设置底部边距
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            layout.layoutParams = layoutParams
            // The label starts at 10, the same as the countdown's first value, and the first run
            // rewrites it with that value.
            binding.tvTime.text=context.getString(R.string.notice_news,  10)
            Glide.with(binding.ivPhoto.context)
                .load(photoFinishData.resultFile)
                .placeholder(R.drawable.icon_female)

                .into(binding.ivPhoto)
            // startCountdown reads binding, so it must come after the inflate above.
            startCountdown()
            loadNoticeSetting()
            ViewClickBinder.bindClickAction(binding.ivBack) { hide() }
            ViewClickBinder.bindClickAction(binding.tvTime) {
                // Opening the details screen casts the context to Activity, so the card needs an
                // Activity context.
                PhotoDetailsActivity.launch(context as Activity, photoFinishData.moduleId, photoFinishData.styleModuleId )
                hide()
            }
            ViewClickBinder.bindClickAction(binding.root) {  }
        }catch (e:Exception){
            AppLogger.error("加载布局catch: $e")
            hide()
            // Resetting the time after hide clears the cooldown, so a failed show does not block
            // the next attempt for a minute.
            lastShownTime = 0
        }
    }
    private fun startCountdown() {
        countdownTask = object : Runnable {
            private var countdown = 10
            override fun run() {
                // The label shows 10, 9 … 1 at one-second steps; on the eleventh run countdown is
                // 0 and hide runs, about ten seconds after the start. The parent check ends the
                // loop early if the view was already removed.
                if (countdown > 0 && binding.root.parent != null) {
                    binding.tvTime.text=binding.tvTime.context.getString(R.string.notice_news,  countdown)
                    countdown--
                    handler.postDelayed(this, 1000)
                } else {
                    hide()
                }
            }
        }
        // post, not postDelayed, so the first tick runs on the next pass of the main loop.
        handler.post(countdownTask!!)
    }
}
