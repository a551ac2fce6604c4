/*
 * Shows a two-option gender picker that starts from the gender saved in AppSettings.genderStore
 * and records the current choice in the parent's shared view model. onCreateView inflates the
 * binding, and initData then applies the stored choice and wires the two click targets. Picking
 * female sets selectable to true and picking male sets it to false. Either choice also sets both
 * backgrounds, so one option always looks selected and the other unselected.
 */
package com.elvolor.photo.ui.avatar.fragmet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import app.databinding.SelectGenderFragmentBinding
import app.dialog.BaseFragment
import com.elvolor.photo.R
import com.elvolor.photo.ui.avatar.UserSelectDialogViewModel
import com.elvolor.photo.utils.bindClickAction
import settings.AppSettings

class GenderSelectFragment : BaseFragment() {
    private var firstResume = true
    private lateinit var binding: SelectGenderFragmentBinding

    // The view model is shared with the parent fragment.
    private val viewModel by viewModels<UserSelectDialogViewModel>(
        ownerProducer = { parentOwner() }
    )

    /**
     * requireParentFragment throws IllegalStateException when there is no parent fragment, so this
     * fragment must be hosted as a child fragment for the view model lookup to succeed.
     */
    private fun parentOwner(): ViewModelStoreOwner {
        return requireParentFragment()
    }

    private fun onMaleClicked() {
        selectMale()
    }

    private fun onFemaleClicked() {
        selectFemale()
    }

    override fun initViews() {

    }

    /**
     * Reads the lateinit binding, so it must run after onCreateView has assigned it; otherwise the
     * access throws UninitializedPropertyAccessException.
     */
    override fun initData() {
        // Whenever isFemale returns false, the male option is shown as selected.
        if (AppSettings.genderStore.isFemale()) {
            selectFemale()
        } else {
            selectMale()
        }

        binding.conMan.bindClickAction {
            onMaleClicked()
        }

        binding.conFemale.bindClickAction {
            onFemaleClicked()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SelectGenderFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
        }
    }

    /**
     * Needs the binding to be assigned and the fragment to be attached, because requireContext
     * throws when it is not.
     */
    fun selectFemale() {
        viewModel.selectable = true
        binding.conFemale.background = ContextCompat.getDrawable(requireContext(), R.drawable.icon_select_female_bj)
        binding.conMan.background = ContextCompat.getDrawable(requireContext(), R.drawable.icon_select_man_un_bj)
    }

    fun selectMale() {
        viewModel.selectable = false
        binding.conMan.background = ContextCompat.getDrawable(requireContext(), R.drawable.icon_select_man_bj)
        binding.conFemale.background = ContextCompat.getDrawable(requireContext(), R.drawable.icon_select_female_un_bj)
    }
}
