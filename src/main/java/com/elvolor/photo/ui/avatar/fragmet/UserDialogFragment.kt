/*
 * A dialog that lets the user pick a photo from tabbed pages, or open the camera when there are no
 * photos, and reports the outcome to an AvatarSheet listener. The ViewPager2 pages and tab titles
 * come from the page config chosen by showPage, and swiping between pages is turned off. Photos
 * arrive through the view model's LiveData, and any change to the app-wide current photo triggers
 * a new query. The confirm button's background, text colour and label are recomputed on each list
 * or selection change, and the confirm handler reads that colour back to decide whether to act.
 * The static shouldDismiss flag is shared by all instances: it makes the dialog close when paused,
 * and it is reset to true when a view is destroyed.
 */
package com.elvolor.photo.ui.avatar.fragmet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.databinding.UserSelectBinding
import app.dialog.BaseDialogFragment
import com.elvolor.photo.App
import com.elvolor.photo.R
import com.elvolor.photo.data.local.model.PhotoWrap
import com.elvolor.photo.ui.avatar.UserSelectDialogViewModel
import com.elvolor.photo.ui.camera.ui.CameraActivity
import com.elvolor.photo.ui.carresult.ui.CartoonResultFragment
import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.SpUtil
import com.elvolor.photo.utils.ViewClickBinder
import com.elvolor.photo.utils.makeLinkSpannable
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import analytics2.PhotoEvents

/**
 * The constructor values pick the first page, the page set, the confirm button's title and the
 * entrance value handed to the view model.
 */
class UserDialogFragment(
    private val initialPageIndex: Int = 0,
    private val showPage: AvatarPageShow = AvatarPageShow.HeadPortrait,
    private val butText: ButTitles? = null,
    private val dotting: UserPhotoEntrance = UserPhotoEntrance.HomeTopRight,
) : BaseDialogFragment() {

    override fun shouldConsumeTouch(): Boolean {
        return true
    }

    companion object {
        // When set, the dialog closes itself as soon as its host is paused.
        private var shouldDismiss = true

        fun setShouldDismiss(shouldDismiss: Boolean) {
            this.shouldDismiss = shouldDismiss
        }

        /**
         * Looks up the dialog by tag and only creates one when none is found or the found one is
         * not visible, so repeated calls do not stack copies.
         */
        fun show(
            fragmentManager: FragmentManager,
            listener: AvatarSheet,
            index: Int = 0,
            showPage: AvatarPageShow = AvatarPageShow.HeadPortrait,
            titles: ButTitles? = null,
            dotting: UserPhotoEntrance,
        ) {
            val tag = "UserSelectDialogFragment"
            val fragment = fragmentManager.findFragmentByTag(tag) as? UserDialogFragment
            if (fragment == null || !fragment.isVisible) {
                UserDialogFragment(index, showPage, titles, dotting).apply {
                    this.listener = null
                    this.setListener(listener)
                }.show(fragmentManager, tag)
            }
        }
    }

    private val viewModel: UserSelectDialogViewModel by viewModels()
    /**
     * Lazy because requireActivity() only works once the fragment is attached.
     */
    private val appViewModel by lazy { (requireActivity().application as App).getAppViewModel() }
    private lateinit var binding: UserSelectBinding
    private var listener: AvatarSheet? = null
    private val pageAdapter by lazy {
        AvatarPageConfig.forShowPage(showPage)
    }

    /**
     * Resolved once from the application context. whiteAlpha30Color is compared with the confirm
     * text colour in onConfirmClick.
     */
    private val whiteAlpha30Color = ContextCompat.getColor(App.getApplication(), R.color.white_alpha_30)
    private val whiteColor = ContextCompat.getColor(App.getApplication(), R.color.white)

    override fun initView() {
        ViewClickBinder.bindClickAction(binding.conPhotoNull) { onCameraClick() }
        ViewClickBinder.bindClickAction(binding.tvOk) { onConfirmClick() }
        ViewClickBinder.bindClickAction(binding.ivClose) { onCloseClick() }

        viewModel.getPhotos().observe(viewLifecycleOwner) { onAvatarListChanged(it) }
        // Null selections are ignored, so the button keeps its last state.
        viewModel.select.observe(viewLifecycleOwner) { it?.let { onPhotoChanged(it) } }
        // This observer is tied to the fragment, not the view lifecycle, so it stays active until
        // the fragment itself is destroyed.
        appViewModel.currentPhotoLiveData.observe(this) { onPhotoRefresh(it) }

        // The query starts after the observers are registered, so its result reaches
        // onAvatarListChanged.
        viewModel.queryAllPhoto()
    }

    override fun initData() {
        viewModel.entrance = dotting
        binding.viewPageUserSelect.apply {
            adapter = object : FragmentStateAdapter(this@UserDialogFragment) {
                // Returns the instances held by pageAdapter instead of new ones, which lets
                // onConfirmClick cast fragments[0] and read its selection.
                override fun createFragment(position: Int) = pageAdapter.fragments[position]
                override fun getItemCount() = pageAdapter.fragments.size
            }
            isUserInputEnabled = false
            // A limit equal to the page count keeps every page created and alive.
            offscreenPageLimit = pageAdapter.fragments.size
            setCurrentItem(initialPageIndex, false)
        }

        binding.apply {
            TabLayoutMediator(tabUserSelect, viewPageUserSelect) { tab, position ->
                configureTab(tab, position)
            }.attach()

            tabUserSelect.addOnTabSelectedListener(TabSelectListener())
            // The span is applied by hand as well, because a tab that is already selected (for
            // example index 0) only reports a reselect, and the listener does nothing on reselect.
            tabUserSelect.getTabAt(initialPageIndex)?.apply {
                select()
                text?.toString()?.let { text = makeLinkSpannable(it) }
            }
        }
    }


    override fun isFullHeight(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UserSelectBinding.inflate(inflater, container, false)
        this.showWithAnimation(binding.root)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores the default so the next dialog closes on pause unless a caller turns this off
        // again.
        shouldDismiss = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onPause() {
        super.onPause()
        if (shouldDismiss) {
            dismiss()
        }
    }

    /**
     * Tells the listener first, then animates out, and returns true so the back press goes no
     * further.
     */
    override fun onBackPressed(): Boolean {
        listener?.let { dismiss(it) }
        this.dismissWithAnimation(binding.root)
        return true
    }

    override fun onTouchOutside() {
        listener?.let { dismiss(it) }
        this.dismissWithAnimation(binding.root)
    }

    fun setListener(listener: AvatarSheet?) {
        this.listener = listener
    }

    // The sheet's own dismiss with its default argument (cancelled = false).
    private fun dismiss(sheet: AvatarSheet) = AvatarSheetKt.dismissWithDefaults(sheet, false, 1, null)

    /**
     * Logs the upload and camera events, starts CameraActivity, then closes the dialog and
     * notifies the listener.
     */
    private fun onCameraClick() {
        PhotoEvents.instance.run {
            clickPortraitUpload()
            showCamera("photo")
        }
        CameraActivity.launch(requireContext())
        this.dismissWithAnimation(binding.root)
        listener?.let { dismiss(it) }
    }

    /**
     * The selected tab's text is turned into a link span, and an unselected tab goes back to plain
     * text.
     */
    class TabSelectListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            tab.text?.toString()?.let { tab.text = makeLinkSpannable(it) }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            tab.text = tab.text.toString()
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }

    /**
     * Page 0 saves the chosen photo's id under a fixed preference key and passes the photo to
     * showPhoto. Other pages apply the view-model selection and pass selectable to setCancelable.
     * Unless the early return fires, the listener then gets dismiss(true).
     */
    private fun onConfirmClick() {
        val position = binding.tabUserSelect.selectedTabPosition
        // A dimmed button means the current photo cannot be used for replacing.
        if (butText == ButTitles.ChooseToReplacePhoto && binding.tvOk.currentTextColor == whiteAlpha30Color) return
        if (position == 0) {
            (pageAdapter.fragments[position] as? AvatarSelectFragment)?.userAvatar?.let { wrap ->
                SpUtil.instance.putLong2("user_cu_avatar_sq_id", wrap.photo.id)
                listener?.showPhoto(wrap)
            }
        } else {
            viewModel.applySelection()
            listener?.setCancelable(viewModel.selectable)
        }
        listener?.dismiss(true)
        this.dismissWithAnimation(binding.root)
    }

    private fun onCloseClick() {
        listener?.let { dismiss(it) }
        this.dismissWithAnimation(binding.root)
    }

    private fun onAvatarListChanged(list: List<PhotoWrap>) {
        AppLogger.infoWithTag(
            "UserSelectDialogFragment",
            "UserSelectDialogFragment 查询头像: ${list.size}"
        )
        val isNotEmpty = list.isNotEmpty()
        // An empty list shows the camera placeholder and hides the photo area.
        binding.conPhotoNull.isVisible = !isNotEmpty
        binding.conPhotoNotNull.isVisible = isNotEmpty
        updateButtonState(isNotEmpty)
    }

    /**
     * With butText ChooseToReplacePhoto, a selection whose id equals selectedId while
     * CartoonResultFragment is inactive gets a dimmed button with the replace title. Any other
     * case gets an active StartMaking button. With any other title, the button is active and shows
     * butText's text, or NextStep when butText is null.
     */
    private fun onPhotoChanged(wrap: PhotoWrap) {
        if (viewModel.selectedId == wrap.photo.id) {
            if (butText == ButTitles.ChooseToReplacePhoto && !CartoonResultFragment.isActive) {
                updateButton(true, ButTitles.ChooseToReplacePhoto.resId)
            } else {
                updateButton(
                    false,
                    if (butText == ButTitles.ChooseToReplacePhoto) ButTitles.StartMaking.resId
                    else butText?.resId ?: ButTitles.NextStep.resId
                )
            }
        } else {
            updateButton(
                false,
                if (butText == ButTitles.ChooseToReplacePhoto) ButTitles.StartMaking.resId
                else butText?.resId ?: ButTitles.NextStep.resId
            )
        }
    }

    private fun onPhotoRefresh(wrap: PhotoWrap) {
        viewModel.queryAllPhoto()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = pageAdapter.titleData[position]
    }

    private fun updateButtonState(isNotEmpty: Boolean) {
        // Leaves the button unchanged when butText is null or the list is empty.
        val title = butText?.takeIf { isNotEmpty } ?: return
        val unable =
            title.resId == ButTitles.ChooseToReplacePhoto.resId && !CartoonResultFragment.isActive
        updateButton(unable)
    }

    /**
     * isUn true gives the white background with 30% white text. That text colour is what blocks
     * onConfirmClick.
     */
    private fun updateButton(
        isUn: Boolean,
        text: Int = butText?.resId ?: ButTitles.NextStep.resId,
    ) {
        val bj = if (isUn) R.drawable.bj_white_r32 else R.drawable.bj_gradient_r32
        val textColor = ContextCompat.getColor(
            requireContext(),
            if (isUn) R.color.white_alpha_30 else R.color.white
        )
        binding.tvOk.setBackgroundResource(bj)
        binding.tvOk.setTextColor(textColor)
        binding.tvOk.text = getString(text)
    }
}
