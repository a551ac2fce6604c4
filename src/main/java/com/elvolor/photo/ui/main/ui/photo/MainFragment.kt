/*
 * Lists main categories from a view model shared with the host activity and reloads them whenever
 * the app-wide status changes. initData requests the data and installs the adapter. initViews
 * passes each emitted list into the adapter, together with the gender statuses read at that
 * moment. Category taps open the details screen by module id, and the tutorial entry opens the
 * tutorial.
 */
package com.elvolor.photo.ui.main.ui.photo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.BaseFragment
import app.category.MainCategoryAdapter
import app.category.MainCategoryListener
import com.elvolor.photo.App
import com.elvolor.photo.AppViewModel
import com.elvolor.photo.data.remote.mode.response.RespMainCategory
import com.elvolor.photo.ui.details.ui.PhotoDetailsActivity
import com.elvolor.photo.ui.faceshape.LongTutorialActivity
import com.elvolor.photo.ui.main.vm.MainViewModel
import app.databinding.MainFragmentBinding

class MainFragment : BaseFragment() {

    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Lazy because requireActivity throws until the fragment is attached.
     */
    private val appViewModel: AppViewModel by lazy {
        (requireActivity().application as App).appViewModel
    }

    private lateinit var binding: MainFragmentBinding
    private var adapter: MainCategoryAdapter? = null

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MainFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews() {
        mainViewModel.mainModuleData.observe(viewLifecycleOwner) {
            // The safe call drops a list that arrives while no adapter exists.
            adapter?.updateData(it, appViewModel.getGenderStatuses())
        }
        // LiveData replays its current value when the observer becomes active, so an existing
        // status triggers a request on top of the one in initData.
        appViewModel.statusLiveData.observe(viewLifecycleOwner) {
            mainViewModel.getMainModuleData()
        }
    }

    override fun initData() {
        mainViewModel.getMainModuleData()
        adapter = MainCategoryAdapter()
        binding.rvHome.layoutManager = LinearLayoutManager(requireContext())
        binding.rvHome.adapter = adapter
        adapter?.setListener(object : MainCategoryListener {
            override fun onCategoryClick(respMainCategory: RespMainCategory) {
                PhotoDetailsActivity.launch(requireActivity(), respMainCategory.moduleId)
            }

            override fun onTutorialClick() {
                LongTutorialActivity.startTutorial(requireActivity())
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the screens opened below.
        mainViewModel.checkGenderChanged()
    }
}
