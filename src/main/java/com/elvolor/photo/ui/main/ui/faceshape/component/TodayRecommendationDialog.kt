/*
 * Shows a full-screen reminder dialog at most once per calendar day, and only when
 * DateUtil.hasUploadedBeforeToday() returns true. The companion show() compares today's date with
 * the last shown date stored through SpUtil under "TODAY_S_RECOMMENDATION", skips if a dialog with
 * the same tag is visible, and otherwise shows a new instance with the caller's callback and
 * stores today's date. The close button only reports and dismisses. The confirm button reports,
 * runs the callback, then dismisses after a short delay.
 */
package com.elvolor.photo.ui.main.ui.faceshape.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding.AnalysisResultDialogBinding
import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.DateUtil
import com.elvolor.photo.utils.SpUtil
import com.elvolor.photo.utils.bindClickAction
import analytics2.PhotoEvents

// 每天推荐-弹种弹框
class TodayRecommendationDialog : DialogFragment() {

    private lateinit var binding: AnalysisResultDialogBinding
    /**
     * Set only by show(); otherwise it stays a no-op, so the confirm button still reports and
     * dismisses.
     */
    private var onConfirm: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full-screen theme with no title bar; onStart then stretches the window and clears its
        // background.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AnalysisResultDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window is resized after super.onStart(), so it fills the screen, and its transparent
        // background lets the layout supply all visuals.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PhotoEvents.showOtherWindow("5")
        binding.ivClose.bindClickAction {
            PhotoEvents.clickRemindWindow("1")
            dismiss()
        }

        binding.conBut.bindClickAction {
            PhotoEvents.clickRemindWindow("2")
            onConfirm()
            // The callback has already run; the dialog stays up 500 ms longer and is then
            // dismissed allowing state loss, so the dismissal does not fail if state was saved
            // during the delay.
            binding.root.postDelayed({
                dismissAllowingStateLoss()
            }, 500)
        }
    }

    companion object {
        fun show(fragmentManager: FragmentManager, onClick: () -> Unit) {
            val currentDate = DateUtil.getTodayDate()
            // An empty default means nothing was stored yet, so the date check passes on first
            // use.
            val lastShownDate = SpUtil.getStringWithDefault(
                "TODAY_S_RECOMMENDATION",
                ""
            )

            // Both conditions must hold: not yet shown today, and this call returning true.
            val second = DateUtil.hasUploadedBeforeToday()
            AppLogger.infoWithTag("TodayRecommendationDialog", "lastShownDate = $lastShownDate currentDate:$currentDate, 是否第二天 = $second")
            // 如果上次显示日期和当前日期不同，则表示可以显示
            if (lastShownDate != currentDate && second) {
                // 检查是否已经存在相同标签的dialog
                val existingDialog = fragmentManager.findFragmentByTag("TodayRecommendationDialog") as? TodayRecommendationDialog
                // An instance found under the tag that is not visible does not block a new one.
                if (existingDialog?.isVisible == true) {
                    // 如果已经存在并且正在显示，则不再创建新的对话框
                    return
                }

                val dialog = TodayRecommendationDialog().apply {
                    onConfirm = onClick
                }
                // The date is saved right after show(), so today counts as used however the dialog
                // is closed.
                dialog.show(fragmentManager, "TodayRecommendationDialog")
                // 更新上次显示日期
                SpUtil.putString2("TODAY_S_RECOMMENDATION", currentDate)
            }
        }
    }
}
