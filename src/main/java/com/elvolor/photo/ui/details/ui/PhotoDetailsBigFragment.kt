/*
 * Shows the styles of the selected category as a horizontal list that moves one page at a time,
 * and lets the user generate, save or share results from it. Category data comes from the
 * activity-scoped PhotoDetailsViewModel and task statuses from the app-wide AppViewModel. Each
 * category emission is pushed into StyleAdapter2 together with those statuses and the user's
 * access flag. Generating goes from the style pick to a photo choice in UserDialogFragment, then
 * checks on the photo and the processing count, the purchase screen, an interstitial ad behind a
 * loading dialog, and finally startPhotoProcessing. Saving asks for storage permission first and
 * goes through the system settings screen when permission is refused.
 */
package com.elvolor.photo.ui.details.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.ads.AdEventListener
import app.dialog.BaseFragment
import com.elvolor.photo.App
import com.elvolor.photo.AppViewModel
import com.elvolor.photo.R
import com.elvolor.photo.data.local.model.PhotoWrap
import com.elvolor.photo.data.remote.mode.response.RespMainCategory
import com.elvolor.photo.data.remote.mode.response.RespMainStyle
import com.elvolor.photo.lib.ad.usercase.InsertScreenAd
import com.elvolor.photo.ui.avatar.fragmet.AvatarSheet
import com.elvolor.photo.ui.avatar.fragmet.ButTitles
import com.elvolor.photo.ui.avatar.fragmet.UserDialogFragment
import com.elvolor.photo.ui.avatar.fragmet.UserPhotoEntrance
import com.elvolor.photo.ui.camera.ui.CameraActivity
import com.elvolor.photo.ui.details.vm.PhotoDetailsViewModel
import com.elvolor.photo.ui.main.entity.TaskStatus
import com.elvolor.photo.ui.purchase.PrivilegeUtil
import com.elvolor.photo.ui.purchase.PurchaseActivity
import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.DownloadWatermarkImages
import com.elvolor.photo.utils.ToastUtils
import com.elvolor.photo.utils.bindClickAction
import com.elvolor.photo.utils.share.FileManager
import com.elvolor.photo.view.LoadingDialog
import com.elvolor.photo.view.PermissionRequestFragment
import settings.AppSettings
import app.databinding.FragmentPhotoDetailsBigBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.ui.style.StyleAdapter2
import style.StyleListener
import analytics2.PhotoEvents
import java.io.File

class PhotoDetailsBigFragment : BaseFragment() {

    companion object  {

        /**
         * Stores the start page in the arguments under "route_rv_position", the same key initData
         * reads back; a missing key reads as page 0.
         */
        fun newInstance(position: Int): PhotoDetailsBigFragment {
            val fragment = PhotoDetailsBigFragment()
            val bundle = Bundle().apply {
                putInt("route_rv_position", position)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: FragmentPhotoDetailsBigBinding
    /**
     * Scoped to the activity, so it is shared with any other fragment of the same activity that
     * requests it.
     */
    private val viewModel: PhotoDetailsViewModel by activityViewModels()
    /**
     * Taken from the App application object on first use, so it needs an attached activity and is
     * shared across the whole app.
     */
    private val appViewModel: AppViewModel by lazy {
        (requireActivity().application as App).appViewModel
    }
    /**
     * Registered while the fragment is constructed, as the Activity Result API requires; this
     * launcher also runs the ad and privilege check on return, while purchaseLauncher only reloads
     * data.
     */
    private val openStart = registerResultLauncher(true)
    private val purchaseLauncher = registerResultLauncher()
    /**
     * Starts true and is cleared after the first showBadge, so the count labels and the initial
     * scroll happen only once per fragment instance.
     */
    private var badgeShown: Boolean = true
    /**
     * Set by onSave before saving and kept so the save can be retried when the settings screen
     * returns.
     */
    private lateinit var resultFile: File
    private var category: RespMainCategory? = null
    /**
     * Style and page picked last; onStylePicked and generateImage read them later, after the photo
     * dialog and the purchase screen.
     */
    private var currentStyle: RespMainStyle? = null
    private var currentStyleIndex: Int = 0
    private lateinit var loadingDialog: LoadingDialog

    // Made with the fragment: initViews, which runs before initData, sets its listener.
    private var adapter: StyleAdapter2? = StyleAdapter2()

    override fun interceptBackPress(): Boolean {
        return super.interceptBackPress()
    }

    override fun initViews() {

        // onStyleSelected and onGenerate both store the style and page and open the photo dialog;
        // they differ only in that onStyleSelected also logs an event.
        adapter?.listener = object : StyleListener {
            override fun onStyleSelected(respMainCategory: RespMainStyle, position: Int) {
                PhotoEvents.clickPhotoGenerate()
                currentStyle = respMainCategory
                currentStyleIndex = position
                showUserDialog()
            }

            // Does nothing when the style has no result file yet.
            override fun onSave(respMainCategory: RespMainStyle, position: Int) {
                val file = respMainCategory.resultFile ?: return
                resultFile = file
                requestStoragePermissionAndSave(file)
            }

            override fun onShare(respMainCategory: RespMainStyle, position: Int) {
                FileManager.shareFile(requireContext(), respMainCategory.resultFile ?: return)
            }

            override fun onGenerate(respMainCategory: RespMainStyle, position: Int) {
                currentStyle = respMainCategory
                currentStyleIndex = position
                showUserDialog()
            }

            // The trailing lambda reloads module data when PurchaseActivity.start invokes it.
            override fun onVipClick() {
                PurchaseActivity.start(requireActivity(),
                    purchaseLauncher,
                    "6",
                    "2",
                    viewModel.getSelectedModuleId()){
                    viewModel.loadMainModuleData()
                }
            }
        }
        // On each category emission, picks the selected category and, if it has children, submits
        // them inside a coroutine, because the access flag needs the first value of the vipLevel
        // flow.
        viewModel.getMainCategoriesLive().observe(viewLifecycleOwner) { categories ->
            category = viewModel.findSelectedCategory(categories)
            category?.let { c ->
                val category = c
                category.child_list?.let { c->
                    lifecycleScope.launch {
                        // Any non-zero level counts as access here, while launchPrivilegeCheck
                        // requires a level above zero.
                        val localAccess = PrivilegeUtil.vipLevel.first()!=0
                        // Reads the field rather than the shadowing local, so the name comes from
                        // whatever category the latest emission stored.
                        adapter?.submitList(this@PhotoDetailsBigFragment.category?.module_name?:"",
                            binding.rvBig,
                            c, appViewModel.getAllStatuses(),
                            localAccess)
                        showBadge(c.size)
                    }
                }
                // These two calls run without waiting for the coroutine launched above.
                reportInitialStyle(category.module_name)
                clearFinishedTasks()
            }
        }
        // Every task-status emission reloads module data; the category observer above is where
        // getAllStatuses reaches the adapter.
        appViewModel.statusLiveData.observe(viewLifecycleOwner) {
            viewModel.loadMainModuleData()
        }
    }

    /**
     * Example: size 10 and routePosition 2 give a count built from 10, a current number built from
     * 3, and a scroll and title for item 2.
     */
    private fun showBadge(size: Int) {
        val position = routePosition
        if (badgeShown) {
            binding.tvCountNum.text = getString(R.string.tab_badge_num, size)
            binding.tvCurrentNum.text = getString(R.string.tab_badge_num, position + 1)
            adapter?.scrollToItem(position, binding.rvBig)
            updateTitle(position)
            badgeShown = false
        }
    }

    /**
     * Leaves the title unchanged when the adapter has no item at that position.
     */
    private fun updateTitle(position: Int) {
        val item = adapter?.getItem(position)
        item?.let {
            binding.tvTitle.text = AppSettings.localizedName(item.module_name)
        }
    }

    /**
     * Read from the arguments in initData; showBadge relies on it being set before the first
     * category list arrives.
     */
    private var routePosition: Int = 0

    override fun initData() {
        arguments?.let {
            routePosition = it.getInt("route_rv_position")
        }

        binding.rvBig.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = this@PhotoDetailsBigFragment.adapter
        }
        val snapHelper: SnapHelper = PagerSnapHelper()
        // PagerSnapHelper settles the list on a single item after each fling or drag.
        snapHelper.attachToRecyclerView(binding.rvBig)
        binding.rvBig.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acts only once scrolling stops. It takes the first visible position as the
                // current page and shows it one-based as a plain number, not through the formatted
                // string that showBadge uses.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val centerItemPosition = layoutManager.findFirstVisibleItemPosition()
                    // 真正停下的 item
                    binding.tvCurrentNum.text = (centerItemPosition + 1).toString()
                    // 这里就是最终 idle 的中心位置
                    updateTitle(centerItemPosition)
                }
            }
        })
        binding.ivBack.bindClickAction {
            requireActivity().supportFragmentManager.popBackStack()
        }

        binding.ivUpper.bindClickAction {
            scrollToPage(true)
        }
        binding.ivNext.bindClickAction {
            scrollToPage(false)
        }

    }

    /**
     * Moves one page away from the first visible item; previous set to true goes back.
     */
    private fun scrollToPage(previous: Boolean) {
        val layoutManager = binding.rvBig.layoutManager as LinearLayoutManager
        val targetPage = layoutManager.findFirstVisibleItemPosition().let { firstVisiblePosition ->
            if (previous) {
                firstVisiblePosition - 1
            } else {
                firstVisiblePosition + 1
            }
        }
        // Example: at page 0, going back gives -1 and nothing scrolls; with 4 items, going forward
        // from page 3 gives 4 and nothing scrolls. A null adapter counts as no items.
        if (targetPage >= 0 && targetPage < (adapter?.itemCount ?: 0)) {
            binding.rvBig.smoothScrollToPosition(targetPage)
        }
    }

    /**
     * Removes each FINISH status whose moduleId belongs to a child of the selected category. This
     * runs every time a selected category arrives, so finished tasks of this category are dropped
     * from the app-wide list.
     */
    private fun clearFinishedTasks() {
        val moduleIds = viewModel.getSelectedChildren()
            .map { it.moduleId }
            .toSet()
        val finishedTasks = appViewModel.getAllStatuses()
            .filter { it.moduleId in moduleIds }
            .filter { it.status == TaskStatus.FINISH }
        finishedTasks.forEach {
            appViewModel.removeFinishedTask(it.moduleId)
        }
    }
    /**
     * Called once the user has chosen a photo in UserDialogFragment: it stores the photo as the
     * current one and, if a style was picked, resumes the flow in onStylePicked.
     */
    private val userDialogListener = object : AvatarSheet{
        override fun showPhoto(photoWrap: PhotoWrap) {
            appViewModel.setCurrentPhoto(photoWrap)
            val currentStyle = currentStyle
            if(currentStyle != null) {
                onStylePicked(currentStyle, currentStyleIndex)
            }
        }
    }

    private fun showUserDialog() {
        UserDialogFragment.show(childFragmentManager,
            userDialogListener,
            titles = ButTitles.StartMaking,
            dotting = UserPhotoEntrance.PhotoInner)
    }

    /**
     * Starts true and is cleared after the first report, so the detail-view event fires once per
     * fragment instance.
     */
    private var hasReportedStyle = true

    private fun reportInitialStyle(type: String) {
        if (hasReportedStyle) {
            // Example: a module name containing "hair_transition" reports "haircolor"; any other
            // name reports "photo".
            val isHair = type.contains("hair_transition")
            val styleName = if (isHair) "haircolor" else "photo"
            PhotoEvents.showPhotoDetail(styleName)
            hasReportedStyle = false
        }
    }

    // Generates only when the user has a privilege level above zero.
    private fun launchPrivilegeCheck(position: Int) {
        lifecycleScope.launch {
            val level = PrivilegeUtil.vipLevel.first()
            if (level > 0) {
                generateImage()
            }
        }
    }

    /**
     * With no current photo or no category, it only refreshes the adapter; with both but no picked
     * style, it does nothing.
     */
    private fun generateImage() {
        val photoWrap = appViewModel.getCurrentPhoto()
        val category = category
        val currentStyle = currentStyle
        if (photoWrap == null || category == null) {
            adapter?.notifyDataSetChanged()
        } else if (currentStyle != null) {
            appViewModel.startPhotoProcessing(photoWrap, category, currentStyle)
        }
    }

    /**
     * Requires a current photo; without one it shows a toast and opens CameraActivity instead of
     * continuing.
     */
    private fun onStylePicked(
        respMainCategory: RespMainStyle, position: Int
    ) {

        val photoWrap = appViewModel.getCurrentPhoto()
       if(photoWrap==null) {
           ToastUtils.showToast(requireContext(), getString(R.string.upload_photo))
           CameraActivity.launch(requireActivity())
           return
       }
        val processingSize = appViewModel.getProcessingStatuses().size
        // Example: with 5 tasks processing it still proceeds; with 6 or more it shows the toast
        // and stops.
        if (processingSize > 5) {
            ToastUtils.showToast(
                requireContext(),
                getString(R.string.rests_image_generate_loading)
            )
            return
        }
        // Opens the purchase screen through openStart; generation continues from its lambda or
        // from that launcher's result.
        newOpenPurchase()
    }

    /**
     * Each call creates a new LoadingDialog that stays shown until the ad reports onClosed, then
     * passes the ad type on to onAdClosed.
     */
    private fun showAdThen(onAdClosed: (Int) -> Unit) {

        loadingDialog = LoadingDialog()
        loadingDialog.show(childFragmentManager, "LoadingDialog")
        InsertScreenAd.show(
            requireActivity(),
            binding.layoutAd,
            object : AdEventListener.DefaultAdEventListener() {
                override fun onClosed(adType: Int) {
                    loadingDialog.dismissAllowingStateLoss()
                    onAdClosed(adType)
                }
            },
            "inter_inload",
        )
    }

    private fun newOpenPurchase(){
        PurchaseActivity.start(requireActivity(),
            openStart,
            "5",
            "2",
            viewModel.getSelectedModuleId()){
            // When PurchaseActivity.start invokes this lambda, an ad is shown and generateImage
            // runs after it closes, with no privilege check.
            showAdThen { onPrivilegeCheckDone() }
        }
    }

    private fun onPrivilegeCheckDone() {
            generateImage()
    }

    // Reloads module data after a successful purchase; optionally shows an ad and then checks the privilege.
    private fun registerResultLauncher(shouldClickStyle: Boolean = false): ActivityResultLauncher<Intent> {
        // The ad step does not depend on the result code, so a cancelled purchase also goes
        // through the ad and the privilege check when shouldClickStyle is set; every result is
        // logged first.
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            AppLogger.errorWithTag("sub","PhotoDetailsBigFragment result = $it")
            if(it.resultCode == Activity.RESULT_OK){
                AppLogger.errorWithTag("sub","PhotoDetailsBigFragment 接收到订阅成功回调")
                viewModel.loadMainModuleData()
            }
            if(shouldClickStyle){
                showAdThen(onAdClosed = {
                    launchPrivilegeCheck(it)
                })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 101 is the settings screen opened from the permission dialog. Its result code is
        // ignored and the permission is checked again on return. resultFile is set by onSave
        // before that dialog can appear, but a recreated fragment does not have it.
        if (requestCode == 101) {
            if (::resultFile.isInitialized) {
                requestStoragePermissionAndSave(resultFile)
            }
            return
        }
    }

    /**
     * With permission already granted it saves at once; otherwise it shows permissionTitle while
     * the request runs and hides it again in the callback.
     */
    private fun requestStoragePermissionAndSave(resultFile: File) {
        if (PermissionRequestFragment.hasPermissions(requireContext(), AppSettings.requiredPermissions)) {
            saveWatermarkedImage(resultFile)
        } else {
            binding.permissionTitle.visibility = View.VISIBLE
            // 使用 PermissionRequestFragment 请求权限
            PermissionRequestFragment.requestPermissions(
                childFragmentManager,
                AppSettings.requiredPermissions,
            ) { permissions ->
                binding.permissionTitle.visibility = View.GONE
                permissions.forEach { (permission, granted) ->
                    when {
                        // Only the result for the first required permission decides the outcome,
                        // and other entries are ignored; a denial leads to the settings dialog.
                        permission == AppSettings.requiredPermissions[0] -> {
                            if (granted) {
                                saveWatermarkedImage(resultFile)
                            } else {
                                // 权限被拒绝
                                showPermissionDialog(getString(R.string.permission_no_start))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The positive button opens this app's details page in the system settings with request code
     * 101, which onActivityResult uses to retry the save. The negative button repeats the message
     * with showToast.
     */
    private fun showPermissionDialog(message: String) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(message)
            .setPositiveButton(getString(R.string.permission_go_setting)) { dialog, which ->
                startActivityForResult(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:${requireContext().packageName}")
                    ), 101
                )
                dialog.dismiss()
            }
            .setNegativeButton(requireContext().resources.getString(R.string.cancel)) { dialog, which ->
                showToast(message)
            }
        val dialog = builder.create()
        dialog.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created here and used by the rest of the fragment; touching it earlier
        // throws, because it is an uninitialized lateinit.
        binding = FragmentPhotoDetailsBigBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Watermarking runs through DownloadWatermarkImages in lifecycleScope, and the outcome goes to
     * onDownloadSuccess or onDownloadError.
     */
    private fun saveWatermarkedImage(resultFile: File) {
        DownloadWatermarkImages.downloadAndAddWatermark(requireContext(),
            lifecycleScope,
            resultFile,
            onSuccess = {
                onDownloadSuccess(it)
            },
            onError = {
                onDownloadError(it)
            })
    }

    private fun onDownloadSuccess(file: File) {
        // Shows the success label for 3000 ms, that is 3 seconds, then hides it; the saved file
        // itself is not used here.
        lifecycleScope.launch {
            binding.tvDownloadSuccessful.visibility = View.VISIBLE
            delay(3000)
            binding.tvDownloadSuccessful.visibility = View.GONE
        }
    }

    /**
     * Shows a generic download error toast; the exception is neither logged nor shown.
     */
    private fun onDownloadError(e: Exception) {
        ToastUtils.showToast(
            requireContext(),
            getString(R.string.downloadError)
        )

    }
}
