/*
 * Shows a gender choice dialog once and reports the pick through GenderSelectListener, then closes
 * itself. The back key is swallowed, so the three buttons are the only way out. ivBack and
 * conFemale both call onAscendingSelected, while conMan calls onDescendingSelected. show stores
 * the FIRST_GENDER_SELECT flag right after showing, so later calls return early whether or not a
 * choice was made.
 */
package com.elvolor.photo.view

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.databinding.DialogGenderSelectGuideBinding
import app.dialog.BaseDialogFragment
import com.elvolor.photo.utils.SpUtil
import com.elvolor.photo.utils.ViewClickBinder

class GenderSelectDialog : BaseDialogFragment() {

    private lateinit var binding: DialogGenderSelectGuideBinding

    /**
     * Set only through setListener; when it is unset, a click just dismisses the dialog.
     */
    private var listener: GenderSelectListener? = null

    fun setListener(listener: GenderSelectListener) {
        this.listener = listener
    }

    override fun initView() {

    }

    override fun initData() {
        // Returning true for every back event, both down and up, consumes it, so back can never
        // cancel the dialog.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            // 拦截返回键事件
            keyCode == KeyEvent.KEYCODE_BACK
        }

        ViewClickBinder.bindClickAction(binding.ivBack) {
            listener?.onAscendingSelected()
            dismiss()
        }

        // Female reports onAscendingSelected, the same as the back button. Only male has its own callback.
        ViewClickBinder.bindClickAction(binding.conFemale) {
            listener?.onAscendingSelected()
            dismiss()
        }

        ViewClickBinder.bindClickAction(binding.conMan) {
            listener?.onDescendingSelected()
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogGenderSelectGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object GenderSelectDialogCompanion {
        fun show(fm: FragmentManager, listener: GenderSelectListener) {
            if (SpUtil.getBoolean2("FIRST_GENDER_SELECT", false)) return
            val frg = fm.findFragmentByTag("ScorePopupDialog")
            if (frg is GenderSelectDialog && frg.isVisible) return

            val dialog = GenderSelectDialog()
            dialog.setListener(listener)
            dialog.show(fm, "ScorePopupDialog")
            // The flag is written as soon as the dialog is shown, not when an option is picked.
            SpUtil.putBoolean2("FIRST_GENDER_SELECT", true)
        }
    }


}

/**
 * 性别选择回调：onAscendingSelected 为女性（返回键同此），onDescendingSelected 为男性。
 */
interface GenderSelectListener {
    fun onAscendingSelected()
    fun onDescendingSelected()
}
