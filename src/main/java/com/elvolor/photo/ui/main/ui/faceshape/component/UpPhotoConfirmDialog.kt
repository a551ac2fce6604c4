/*
 * Asks the user to confirm a photo upload. show() skips when a visible dialog already has the tag,
 * and otherwise creates one with the caller's callback. The root view, back and cancel only
 * dismiss. Confirm runs the callback and then dismisses. initView reports the show event.
 */
package com.elvolor.photo.ui.main.ui.faceshape.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.dialog.BaseDialogFragment
import app.databinding.UpPhotoConfirmBinding
import com.elvolor.photo.utils.bindClickAction
import analytics2.PhotoEvents

/**
 * Upload photo confirmation dialog.
 * Click on the root/back button/cancel to dismiss; confirm runs the callback and dismisses.
 */
class UpPhotoConfirmDialog : BaseDialogFragment() {

    private lateinit var binding: UpPhotoConfirmBinding
    /**
     * Null unless set by show(); confirm then only dismisses.
     */
    private var onConfirm: (() -> Unit)? = null

    override fun initView() {
        PhotoEvents.showOtherWindow("2")
    }

    override fun initData() {
        // Child views with their own listeners take their own clicks, so this fires for the rest
        // of the root area.
        binding.root.bindClickAction {
            dismiss()
        }
        binding.ivBack.bindClickAction {
            dismiss()
        }
        binding.tvCancel.bindClickAction {
            dismiss()
        }
        binding.tvConfirm.bindClickAction {
            // The callback runs before dismiss(), while the dialog is still attached.
            onConfirm?.invoke()
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UpPhotoConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        /**
         * Show a new UpPhotoConfirmDialog unless one is already visible.
         * Uses FragmentManager.findFragmentByTag to prevent duplicate dialogs.
         */
        fun show(fragmentManager: FragmentManager, onConfirm: () -> Unit) {
            val existingDialog = fragmentManager.findFragmentByTag("UpPhotoConfirmDialog") as? UpPhotoConfirmDialog
            if (existingDialog?.isVisible == true) {
                return
            }
            // The callback is assigned before show(), so it is in place before any click.
            UpPhotoConfirmDialog().also {
                it.onConfirm = onConfirm
            }.show(fragmentManager, "UpPhotoConfirmDialog")
        }
    }
}
