/*
 * Shows a rating prompt as a dialog fragment with yes, no and close actions, each of which calls
 * the ScorePopupListener and then dismisses. The companion show adds the dialog only when the
 * lifecycle is at least RESUMED and no visible instance sits under the "ScorePopupDialog" tag, so
 * repeated calls while it is on screen add nothing. Back key presses are consumed, so the dialog
 * closes only through its buttons.
 */
package com.elvolor.photo.view

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.dialog.BaseDialogFragment
import com.elvolor.photo.utils.ViewClickBinder
import app.databinding.ScorePopupBinding

class ScorePopupDialog : BaseDialogFragment() {
    private lateinit var binding: ScorePopupBinding
    private var listener: ScorePopupListener? = null

    companion object {
        fun show(fm: FragmentManager, lifecycle: Lifecycle, listener: ScorePopupListener) {
            val state = lifecycle.currentState
            if(state.isAtLeast(Lifecycle.State.RESUMED)){
                // The safe cast yields null both when nothing has the tag and when a fragment of
                // another type holds it.
                val fragment = fm.findFragmentByTag("ScorePopupDialog") as? ScorePopupDialog

                // 检查 fragment 是否已经显示
                if (fragment == null || !fragment.isVisible) {
                    val dialog = ScorePopupDialog()
                    // The listener is a plain field, not an argument, so the host sets it again
                    // on a dialog that the framework recreates.
                    dialog.setListener(listener) // 设置监听器
                    fm.beginTransaction()
                        .add(dialog, "ScorePopupDialog")
                        .commitAllowingStateLoss()
                }
            }
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is assigned here and read in initData, so initData depends on onCreateView
        // having run first.
        binding = ScorePopupBinding.inflate(inflater, container, false)
        return binding.root
    }


    fun setListener(listener: ScorePopupListener) {
        this.listener = listener
    }
    override fun initView() {
    }

    override fun initData() {
        // Returning true for KEYCODE_BACK marks the event as handled, so back does not cancel the
        // dialog, while other keys fall through.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        ViewClickBinder.bindClickAction(binding.ivBlack){
            // If no listener was set again after recreation, this is skipped and the dialog just
            // dismisses.
            listener?.let {
                it.onClose()
            }
            dismiss()
        }
        ViewClickBinder.bindClickAction(binding.tvNo){
            listener?.let {
                it.onClose()
            }
            dismiss()
        }
        ViewClickBinder.bindClickAction(binding.tvYes){
            listener?.let {
                it.onConfirm()
            }
            dismiss()
        }
    }

}

/**
 * 评分弹窗回调：tvYes 调用 onConfirm，ivBlack 和 tvNo 调用 onClose。
 */
interface ScorePopupListener {
    fun onConfirm()
    fun onClose()
}
