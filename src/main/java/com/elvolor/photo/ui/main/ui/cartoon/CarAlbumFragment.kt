/*
 * Shows cartoon album categories in a two-column grid with pull-to-refresh, backed by the
 * activity-scoped MainViewModel. The view model fetches the data, the albumData observer pushes
 * each result into the adapter and ends the refresh, and a tap opens the category detail. The
 * observer and the tap listener both use the lateinit mAdapter, so initData must have run before
 * any data arrives.
 */
package com.elvolor.photo.ui.main.ui.cartoon

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.BaseFragment
import app.category.CategoryAdapter
import com.elvolor.photo.data.remote.mode.response.RespMainCategory
import com.elvolor.photo.ui.main.ui.cartoon.inner.CartoonDetailFragment
import com.elvolor.photo.ui.main.vm.MainViewModel
import com.elvolor.photo.utils.NetworkUtils
import app.databinding.CarAlbumFragmentBinding

class CarAlbumFragment : BaseFragment() {

    companion object {
        /**
         * These live in the companion, so they are shared by every instance and outlive any one
         * view. Nothing in this class assigns them.
         */
        var currentCategory: RespMainCategory? = null
        var currentBitmap: Bitmap? = null
    }
    private lateinit var binding: CarAlbumFragmentBinding
    private lateinit var mAdapter: CategoryAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CarAlbumFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * activityViewModels gives this fragment the same MainViewModel as its host activity and that
     * activity's other fragments.
     */
    private val viewModel: MainViewModel by activityViewModels()

    override fun initViews() {
        // Only the first load is gated on connectivity. A pull-to-refresh fetches without this
        // check.
        if (NetworkUtils.checkNetworkAndLog(requireActivity())) {
            viewModel.getCartoonAlbumData()
        }

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. Each result
        // resets the scroll to the top and stops the spinner.
        viewModel.albumData.observe(viewLifecycleOwner) {
            mAdapter.submitItems(it)
            binding.swipeTarget.layoutManager?.let {
                // GridLayoutManager extends LinearLayoutManager, so the grid set in initData
                // passes this check.
                if (it is LinearLayoutManager) {
                    it.scrollToPositionWithOffset(0, 0)
                }
            }
            binding.wallToLoadLayout.isRefreshing = false
        }

        binding.wallToLoadLayout.setOnRefreshListener {
            viewModel.getCartoonAlbumData()
        }

        // Header state 0 locks the parent's swiping, state 1 releases it
        binding.swipeRefreshHeader.setStateListener {
            if (it == 0) {
                (parentFragment as? CartoonFragment)?.apply {
                    setSwipeEnabled(false)
                }
            }
            if (it == 1) {
                (parentFragment as? CartoonFragment)?.apply {
                    setSwipeEnabled(true)
                }
            }
        }
    }
    override fun initData() {
        mAdapter = CategoryAdapter()
        binding.swipeTarget.let {
            it.layoutManager = GridLayoutManager(requireContext(), 2)
            it.adapter = mAdapter
        }
        mAdapter.setListener {
            // Using childFragmentManager makes this fragment the owner of the detail screen.
            CartoonDetailFragment.show(childFragmentManager, it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
