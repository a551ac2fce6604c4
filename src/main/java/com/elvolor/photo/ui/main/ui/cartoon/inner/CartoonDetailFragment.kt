/*
 * Shows a full-screen dialog with a two-column grid of cartoon album categories and starts photo
 * processing for the one the user picks. show() puts the list into the arguments, onCreateView
 * reads it back, and initData fills the grid from it. Tapping an item saves the category in
 * CarAlbumFragment and opens the user photo dialog. Its callback stores the photo in the shared
 * view model, decodes a bitmap into CarAlbumFragment, starts ProcessGenderActivity and closes this
 * dialog. The main navigation is hidden while the dialog is shown and restored in onDestroyView.
 */
package com.elvolor.photo.ui.main.ui.cartoon.inner

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.launch
import app.databinding.CartoonDetailFragmentBinding
import app.dialog.BaseDialogFragment
import analytics2.PhotoEvents
import com.elvolor.photo.data.local.model.PhotoWrap
import com.elvolor.photo.data.remote.mode.response.RespMainCategory
import com.elvolor.photo.ui.avatar.fragmet.AvatarSheet
import com.elvolor.photo.ui.avatar.fragmet.ButTitles
import com.elvolor.photo.ui.avatar.fragmet.UserDialogFragment
import com.elvolor.photo.ui.avatar.fragmet.UserPhotoEntrance
import com.elvolor.photo.ui.main.ui.MainActivity
import com.elvolor.photo.ui.main.ui.cartoon.CarAlbumFragment
import com.elvolor.photo.ui.main.vm.MainViewModel
import com.elvolor.photo.ui.process.ProcessGenderActivity
import com.elvolor.photo.utils.ImageUtils
import com.elvolor.photo.utils.ViewClickBinder
import settings.AppSettings
import adapter.ItemClickListener
import adapter.PopularAdapter

/**
 * 卡通分类详情
 */
class CartoonDetailFragment : BaseDialogFragment() {

    private lateinit var binding: CartoonDetailFragmentBinding
    private lateinit var adapter: PopularAdapter
    /**
     * Scoped to the activity, so the photo and flag set here are seen by other fragments of
     * MainActivity.
     */
    private val viewModel by activityViewModels<MainViewModel>()

    override fun initView() {
        // Swallow taps on the root so they don't reach the views below
        ViewClickBinder.bindClickAction(binding.root) { }
        ViewClickBinder.bindClickAction(binding.ivBack) {
            dismissSafely()
        }
    }

    /**
     * Assigned only in onCreateView, so initData must run after it or reading this lateinit
     * throws.
     */
    private lateinit var albumList: List<RespMainCategory>

    override fun initData() {
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        adapter = PopularAdapter()
        binding.recyclerView.adapter = adapter
        adapter.setItemClickListener(object : ItemClickListener {
            override fun onItemClick(data: RespMainCategory, vip: Boolean) {
                // Stored statically before the photo dialog opens, so the chosen category outlives
                // this dialog.
                CarAlbumFragment.currentCategory = data
                showUserDialog()
            }
        })
        // The title comes from a random entry; with an empty list, randomOrNull gives null and the
        // album falls back to an empty string.
        val random = albumList.randomOrNull()
        val album = random?.cartoonTitle?.album ?: ""
        binding.title.text = AppSettings.instance.displayText(album)
        adapter.setData(albumList)
        PhotoEvents.instance.showPhotoDetail("cartoon")
        // Paired with onDestroyView, which shows the navigation again.
        MainActivity.setNavigationVisible(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // If the argument is missing or isn't a list, the grid gets an empty list instead of
        // failing.
        albumList = (this.arguments?.getSerializable("album_data") as? List<RespMainCategory>)
            ?: emptyList()

        binding = CartoonDetailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        MainActivity.setNavigationVisible(true)
        // Runs on every teardown, whether or not a photo was chosen.
        viewModel.setFlag(true)
    }


    private fun dismissSafely() {
        // Guards against dismissing twice, for example when the back button and the photo callback
        // both close the dialog.
        if (isAdded && !isRemoving) dismiss()
    }

    private fun showUserDialog() {
        UserDialogFragment.show(
            this.childFragmentManager,
            userSelectDialogListener,
            titles = ButTitles.NextStep,
            dotting = UserPhotoEntrance.CartoonHome
        )
    }

    private val userSelectDialogListener = object : AvatarSheet {
        override fun showPhoto(photoWrap: PhotoWrap) {
            viewModel.setPhotoWrap(photoWrap)
            val imgUri = Uri.fromFile(photoWrap.photoOrigin)
            // The coroutine is tied to this fragment's lifecycle, so it is cancelled if the
            // fragment is destroyed before decoding ends.
            lifecycleScope.launch {
                val bitmap =
                    ImageUtils.instance.imgToBitmap(this@CartoonDetailFragment.requireContext(), imgUri)
                // The bitmap is stored before the activity starts.
                CarAlbumFragment.currentBitmap = bitmap
                ProcessGenderActivity.start(
                    this@CartoonDetailFragment.requireActivity(),
                    imgUri,
                    3
                )
                dismissSafely()
            }
        }
    }

    companion object {

        fun show(fragmentManager: FragmentManager, albumList: List<RespMainCategory>) {
            // 避免重复展示
            val existingFragment = fragmentManager.findFragmentByTag("CartoonDetailFragment")
            // Only a visible instance with this tag blocks a new one; a hidden one does not.
            if (existingFragment is CartoonDetailFragment && existingFragment.isVisible) return
            val newInstance = CartoonDetailFragment()
            val data = Bundle()
            // Copied into an ArrayList because putSerializable needs a Serializable, and the List
            // interface isn't typed as one.
            data.putSerializable("album_data", ArrayList(albumList))
            newInstance.arguments = data
            newInstance.show(
                fragmentManager,
                "CartoonDetailFragment"
            )
        }
    }

}
