package com.elvolor.photo.ui.main.ui.faceshape.component

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.dialog.BaseDialogFragment
import app.databinding.SexSelectBinding
import com.elvolor.photo.R
import com.elvolor.photo.ui.faceshape.viewmodel.FaceShapeActivityVM
import com.elvolor.photo.utils.bindClickAction
import analytics2.PhotoEvents

/**
 * Gender selection dialog for update sex.
 * 
 * Displays a dialog for selecting gender. Shows different titles based on current gender.
 * Female users see "confirm_gender_male", all others see "confirm_gender_female".
 */
class SexSelectionDialog : BaseDialogFragment() {

  private lateinit var binding: SexSelectBinding
  private val viewModel by activityViewModels<FaceShapeActivityVM>()

  /**
   * Set up click listeners for back button, cancel button, and confirm button.
   */
  override fun initView() {
    // Back button - dismiss dialog
    binding.ivBack.bindClickAction {
      dismiss()
    }
    
    // Cancel button - dismiss dialog
    binding.tvCancel.bindClickAction {
      dismiss()
    }
    
    // Confirm button - switch gender, report event, and dismiss
    binding.tvConfirm.bindClickAction {
      val currentUserFeature = viewModel.userFeatureState.value
      val currentGender = currentUserFeature?.gender?.lowercase()
      // Anything other than "female", compared case-insensitively, switches to "female". That includes
      // a null userFeature or gender. Example: "FEMALE" becomes "male", and null becomes "female".
      val newGender = if (currentGender == "female") "male" else "female"
      viewModel.updateGender(newGender)
      viewModel.reportFaceShapeEvent()
      dismiss()
    }
  }

  /**
   * Initialize dialog data and handle:
   * - Consuming the back key so the dialog stays open
   * - Setting description text based on current gender
   * - Reporting dialog show event
   * 
   * Female shows "confirm_gender_male", anything else shows "confirm_gender_female".
   * Reports dialog show event with "1".
   */
  override fun initData() {
    // Swallow the back key
    dialog?.setOnKeyListener { _, keyCode, _ ->
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        // Consuming the back key means the dialog closes only through its own buttons. Every other
        // key returns false and is handled as usual.
        true
      } else {
        false
      }
    }
    val currentUserFeature = viewModel.userFeatureState.value
    val currentGender = currentUserFeature?.gender?.lowercase()
    // The title names the gender the confirm button will switch to, matching the toggle above.
    // Only "female" shows the male prompt; null and every other value show the female prompt.
    if(currentGender == "female") {
      binding.tvTitle.text = getString(R.string.confirm_gender_male)
    } else {
      binding.tvTitle.text = getString(R.string.confirm_gender_female)
    }
    
    // Report dialog show event
    PhotoEvents.showOtherWindow("1")
  }

  companion object {
    /**
     * Show a new SexSelectionDialog unless one is already visible.
     *
     * Uses FragmentManager.findFragmentByTag("SexSelectionDialog") to prevent
     * duplicate dialogs.
     */
    fun show2(fragmentManager: FragmentManager) {
      val existingDialog =
          fragmentManager.findFragmentByTag("SexSelectionDialog") as? SexSelectionDialog
      // Only a visible instance blocks a new one. A dialog found under the tag but not visible
      // does not stop another being shown.
      if (existingDialog?.isVisible == true) {
        return
      }

      val dialog = SexSelectionDialog()
      dialog.show(fragmentManager, "SexSelectionDialog")
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    binding = SexSelectBinding.inflate(inflater, container, false)
    return binding.root
  }
}
