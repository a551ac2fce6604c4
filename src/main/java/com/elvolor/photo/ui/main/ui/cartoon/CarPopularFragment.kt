/*
 * Shows the cartoon categories from the activity-scoped MainViewModel's popularData in a
 * two-column grid. The list is fetched when the fragment starts, but only if the network check
 * passes, and again on every pull-to-refresh. Tapping a category stores it in
 * CarAlbumFragment.currentCategory and opens the user photo dialog. The dialog's pick goes through
 * userSelectDialogListener to ProcessGenderActivity. The refresh header's state locks or frees
 * swiping in the parent CartoonFragment. The binding must be inflated in onCreateView before
 * initViews or initData touch it.
 */
package com.elvolor.photo.ui.main.ui.cartoon

import adapter.ItemClickListener
import adapter.PopularAdapter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.BaseFragment
import com.elvolor.photo.data.local.model.PhotoWrap
import com.elvolor.photo.data.remote.mode.response.RespMainCategory
import com.elvolor.photo.ui.avatar.fragmet.AvatarSheet
import com.elvolor.photo.ui.avatar.fragmet.ButTitles
import com.elvolor.photo.ui.avatar.fragmet.UserDialogFragment
import com.elvolor.photo.ui.avatar.fragmet.UserPhotoEntrance
import com.elvolor.photo.ui.main.vm.MainViewModel
import com.elvolor.photo.ui.process.ProcessGenderActivity
import com.elvolor.photo.utils.ImageUtils
import com.elvolor.photo.utils.NetworkUtils
import app.databinding.CarPopularFragmentBinding
import kotlinx.coroutines.launch

class CarPopularFragment : BaseFragment() {

    /**
     * Lateinit, so any access before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CarPopularFragmentBinding

    /**
     * Scoped to the activity, so the photo set by setPhotoWrap is visible to every fragment of
     * that activity that asks for MainViewModel.
     */
    private val viewModel by activityViewModels<MainViewModel>()

    /**
     * Created once per fragment instance, so its data outlives view recreation; initData attaches
     * it to each new RecyclerView.
     */
    private val adapter = PopularAdapter()

    /**
     * Runs once the user picks a photo. It stores the pick on the activity-scoped view model and
     * hands the decoded bitmap to the static CarAlbumFragment.currentBitmap before ProcessGenderActivity
     * starts.
     */
    private val userSelectDialogListener = object : AvatarSheet {
        override fun showPhoto(photoWrap: PhotoWrap) {
            viewModel.setPhotoWrap(photoWrap)
            val uri = Uri.fromFile(photoWrap.photoOrigin)
            // Runs in the fragment's lifecycleScope, so decoding is cancelled if the fragment is
            // destroyed; requireContext throws if it is detached before decoding starts.
            lifecycleScope.launch {
                val bitmap = ImageUtils.imgToBitmap(requireContext(), uri)
                CarAlbumFragment.currentBitmap = bitmap
                ProcessGenderActivity.start(requireActivity(),uri,3)
            }
        }

    }

    override fun initViews() {
        // Bound to viewLifecycleOwner so the observer is dropped with the view and not stacked
        // again when the view is recreated.
        viewModel.popularData.observe(viewLifecycleOwner) {
            onPhotosLoaded(it)
        }
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so the cast succeeds and each load jumps back
     * to the top; clearing isRefreshing stops the spinner for both the first load and refreshes.
     */
    private fun onPhotosLoaded(list: List<RespMainCategory>) {
        adapter.setData(list)
        // 获取 RecyclerView 的 LayoutManager
        val layoutManager = binding.swipeTarget.layoutManager as? LinearLayoutManager
        // 滑动到第一个位置
        layoutManager?.scrollToPositionWithOffset(0, 0)
        binding.wallToLoadLayout.isRefreshing = false
    }

    override fun initData() {
        // Without a network no first fetch happens, and the grid stays empty until a refresh,
        // which calls the view model without this check.
        if (NetworkUtils.checkNetworkAndLog(requireActivity())) {
            viewModel.getCartoonPopularData()
        }
        binding.swipeTarget.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.swipeTarget.adapter = adapter
        binding.wallToLoadLayout.setOnRefreshListener(::onRefresh)
        adapter.setItemClickListener(object : ItemClickListener{
            // isHot is ignored; every item opens the same dialog.
            override fun onItemClick(category: RespMainCategory, isHot: Boolean) {
                CarAlbumFragment.currentCategory = category
                showUserDialog()
            }
        })
        binding.swipeRefreshHeader.setStateListener(::onStateChanged)
    }

    private fun onRefresh() {
        viewModel.getCartoonPopularData()
    }

    // Header state 0 locks the parent pager's swiping, state 1 releases it
    private fun onStateChanged(state: Int) {
        // Any state other than 0 or 1 leaves the pager's swipe setting unchanged.
        if (state == 0) {
            (parentFragment as? CartoonFragment)?.setSwipeEnabled(false)
        } else if (state == 1) {
            (parentFragment as? CartoonFragment)?.setSwipeEnabled(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = CarPopularFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Uses childFragmentManager, so the dialog belongs to this fragment rather than the activity.
     */
    private fun showUserDialog() {
        UserDialogFragment.show(
            childFragmentManager,
            userSelectDialogListener,
            titles = ButTitles.NextStep,
            dotting = UserPhotoEntrance.CartoonHome
        )
    }


}
