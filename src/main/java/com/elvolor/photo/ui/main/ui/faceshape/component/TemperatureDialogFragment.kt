/*
 * Presents three temperature options, reports the chosen one to a caller-supplied callback as 0, 1
 * or 2, then dismisses itself with an animation. The companion show creates the instance and
 * stores the callback before showing it under a fixed tag. onCreateView inflates the binding and
 * starts the entry animation, and initData reads that binding to wire every click.
 */
package com.elvolor.photo.ui.main.ui.faceshape.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.dialog.BaseDialogFragment
import com.elvolor.photo.utils.bindClickAction
import app.databinding.TemperatureDialogBinding
import analytics2.PhotoEvents

class TemperatureDialogFragment : BaseDialogFragment() {

    private lateinit var binding: TemperatureDialogBinding

    /**
     * Stays a no-op unless show replaces it. An instance recreated by the FragmentManager goes
     * through the no-argument constructor, so it keeps this default.
     */
    private var onTemperatureSelected: (type: Int) -> Unit = ::ignoreTemperature

    companion object {

        // Does nothing while a temperature dialog is already visible.
        fun show(
            fragmentManager: FragmentManager, onCallBack: (type: Int) -> Unit
        ) {
            val fragment = fragmentManager.findFragmentByTag("TemperatureDialog") as? TemperatureDialogFragment
            // Only a visible match blocks; a tagged instance that is not visible yet lets another
            // be shown.
            if (fragment != null && fragment.isVisible) return
            TemperatureDialogFragment().apply {
                onTemperatureSelected = onCallBack
            }.show(fragmentManager, "TemperatureDialog")
        }
    }

    override fun initView() {
        PhotoEvents.showOtherWindow("3")
    }

    override fun initData() {
        // Root and cancel taps close the dialog without calling the callback.
        binding.root.bindClickAction {
            dismissWithAnimation(binding.root)
        }
        binding.tvCancel.bindClickAction {
            dismissWithAnimation(binding.root)
        }
        binding.rlCold.bindClickAction {
            onTemperatureSelected.invoke(0)
            dismissWithAnimation(binding.root)
        }
        binding.rlMild.bindClickAction {
            onTemperatureSelected.invoke(1)
            dismissWithAnimation(binding.root)
        }
        binding.rlHot.bindClickAction {
            onTemperatureSelected.invoke(2)
            dismissWithAnimation(binding.root)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TemperatureDialogBinding.inflate(inflater, container, false)
        showWithAnimation(binding.root)
        return binding.root
    }

    private fun ignoreTemperature(@Suppress("unused") type: Int) = Unit
}
