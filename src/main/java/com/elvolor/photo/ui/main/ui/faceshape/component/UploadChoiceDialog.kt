/*
 * Lets the user choose between a scene upload and a photo upload over two looping PAG animations.
 * The choices reach the caller through the constructor callbacks. Each choice dismisses the dialog
 * allowing state loss and then invokes its callback. Back only dismisses.
 */
package com.elvolor.photo.ui.main.ui.faceshape.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.BaseDialogFragment
import app.databinding.DialogAiAssistantBinding
import com.elvolor.photo.utils.bindClickAction
import analytics2.PhotoEvents

/**
 * Both callbacks are optional; a null one leaves its button only dismissing. They are held as
 * constructor arguments, not in fragment arguments.
 */
class UploadChoiceDialog(
  private val onSelectScene: (() -> Unit)? = null,
  private val onSelectPhoto: (() -> Unit)? = null
) : BaseDialogFragment() {

  private lateinit var binding: DialogAiAssistantBinding

  /**
   * Report the dialog show event.
   */
  override fun initView() {

    PhotoEvents.showOtherWindow("4")
  }

  /**
   * Start the animations and set up click listeners for back button, scene upload, and photo upload.
   */
  override fun initData() {
    binding.run {
      pagView.run {
        // Both animations load from app assets and play as soon as initData runs.
        setPath("assets://pag/bg_01.pag")
        setScaleMode(3)
        setRepeatCount(-1)
        play()
      }
      pagViewTop.run {
        setPath("assets://pag/ai_assistant.pag")
        setRepeatCount(-1)
        play()
      }

      binding.ivBack.bindClickAction {
        dismiss()
      }
      binding.upScene.bindClickAction {
        // Dismissal comes first, so the callback runs after the dialog is on its way out.
        dismissAllowingStateLoss()
        onSelectScene?.invoke()
      }
      binding.upPhoto.bindClickAction {
        dismissAllowingStateLoss()
        onSelectPhoto?.invoke()
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = DialogAiAssistantBinding.inflate(inflater, container, false)
    return binding.root
  }
}
