/*
 * Shows one selected category's styles in a two-column grid and drives the flow from picking a
 * style to starting photo processing. Category data comes from the activity-scoped
 * PhotoDetailsViewModel and goes into the StyleAdapter together with the gender task statuses and
 * the VIP flag. The app-wide AppViewModel holds the current user photo and the processing tasks.
 * Picking a style opens a start-making dialog. Once a photo is chosen, the purchase screen is
 * launched, and its start callback or result shows an interstitial ad before the task is
 * submitted. The shared resumed flag marks whether this page is in front, and finish events are
 * shown only while it is set.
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
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.AdEventListener
import app.databinding.FragmentPhotoDetailsBinding
import app.dialog.BaseFragment
import app.ui.style.PhotoStyleListener
import app.ui.style.StyleAdapter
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
import com.elvolor.photo.ui.main.ui.MainActivity
import com.elvolor.photo.ui.purchase.PrivilegeUtil
import com.elvolor.photo.ui.purchase.PurchaseActivity
import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.DownloadWatermarkImages
import com.elvolor.photo.utils.ToastUtils
import com.elvolor.photo.utils.bindClickAction
import com.elvolor.photo.view.GenderSelectDialog
import com.elvolor.photo.view.GenderSelectListener
import com.elvolor.photo.view.LoadingDialog
import com.elvolor.photo.view.PermissionRequestFragment
import com.elvolor.photo.view.PhotoFinishView
import analytics2.PhotoEvents
import com.bumptech.glide.Glide
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import settings.AppSettings
import java.io.File

/**
 * initViews wires the observers and the adapter listener, and initData reads the intent extras and
 * starts loading.
 */
class PhotoDetailsFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so its state outlives this fragment's view and is shared with
     * any fragment of the same activity that requests it.
     */
    private val detailsViewModel by activityViewModels<PhotoDetailsViewModel>()
    /**
     * Resolved on first use through the Application, and requireActivity makes that first access
     * fail if the fragment is not attached.
     */
    private val appViewModel: AppViewModel by lazy { (requireActivity().application as App).appViewModel }

    /**
     * Replaced on every category emission. It is null before the first one or when nothing
     * matches, and then submitPhotoTask returns without submitting.
     */
    private var mainCategory: RespMainCategory? = null

    private lateinit var binding: FragmentPhotoDetailsBinding
    // Made with the fragment: initViews, which runs before initData, sets its listener.
    private var adapter: StyleAdapter? = StyleAdapter()
    /**
     * Both launchers are field initialisers because registerForActivityResult has to be called
     * before the fragment is created. With needJump true, the result also leads to the ad and
     * submit path.
     */
    private val styleLauncher = registerStyleLauncher(true)
    /**
     * Used by the adapter's purchase action, and on RESULT_OK it only reloads the module data.
     */
    private val purchaseLauncher = registerStyleLauncher()

    /**
     * Set in onStylePicked before the start-making dialog opens, and startMakingListener.showPhoto
     * reads it, so a style must be picked first.
     */
    private lateinit var tempRespMainCategory: RespMainStyle
    private var selectedPosition: Int = 0

    /**
     * True only while this page is in front with no dialog or big-photo page over it. Finish
     * events are shown only while it is true.
     */
    private var resumed = false
    /**
     * Avatar dialog listener: picking a photo only changes the current photo.
     */
    private var avatarListener = object : AvatarSheet {
        override fun dismiss(isLoading: Boolean) {
            super.dismiss(isLoading)
            // Closing the dialog makes the page active again, and the finish dialog check runs
            // once more.
            resumed = true
            appViewModel.showFinishDialog(requireActivity(), binding.photoDetails)
        }

        override fun showPhoto(item: PhotoWrap) {
            appViewModel.setCurrentPhoto(item)
        }
    }
    /**
     * Same as avatarListener, except that picking a photo then continues with the style and index
     * stored by onStylePicked.
     */
    private val startMakingListener = object : AvatarSheet {
        override fun dismiss(isLoading: Boolean) {
            super.dismiss(isLoading)
            resumed = true
            appViewModel.showFinishDialog(requireActivity(), binding.photoDetails)
        }

        override fun showPhoto(item: PhotoWrap) {
            appViewModel.setCurrentPhoto(item)
            handleStyleSelection(tempRespMainCategory, selectedPosition)
        }
    }

    /**
     * Must be set, which handleStyleSelection does, before submitPhotoTask runs, because that
     * method passes it to startPhotoProcessing.
     */
    private lateinit var requestRespMainStyle: RespMainStyle
    /**
     * Lets applyInitialType act on the first category emission only.
     */
    private var needsTypeUpdate = true

    override fun initViews() {
        appViewModel.refreshVip()

        // Runs on every emission: it picks the selected category, then refreshes the title and the
        // list and clears finished statuses.
        detailsViewModel.getMainCategoriesLive().observe(viewLifecycleOwner) { categories ->
            mainCategory = detailsViewModel.findSelectedCategory(categories)
            mainCategory?.let { cat ->
                binding.tvTitle.setText(AppSettings.getDisplayName(cat.module_name))

                cat.child_list?.let { items ->
                    lifecycleScope.launch {
                        // Takes only the current VIP level, and any non-zero level is passed to
                        // the adapter as true.
                        val vip = PrivilegeUtil.getVipLevel().first()
                        adapter?.updateItems(
                            items.toMutableList(),
                            appViewModel.getGenderStatuses().toMutableList(),
                            vip != 0
                        )
                    }
                }

                clearFinishedStatuses()
                applyInitialType(cat.module_name)
            }
        }

        // Each new current photo is loaded into the avatar view.
        appViewModel.currentPhotoLiveData.observe(viewLifecycleOwner) {
            Glide.with(this).load(it.photoOrigin).into(binding.ivUserAvatar)
        }
        // Any task status change reloads the module data behind the list.
        appViewModel.statusLiveData.observe(viewLifecycleOwner) {
            detailsViewModel.loadMainModuleData()
        }
        // A non-null position opens the big photo at that index. initData asks for one when an
        // item id came with the intent.
        detailsViewModel.getPositionLive().observe(viewLifecycleOwner) {
            it?.let { openBigPhotoAt(it) }
        }

        detailsViewModel.getListLive().observe(viewLifecycleOwner) { onTriggerHandled() }

        adapter?.setListener(object : PhotoStyleListener {
            override fun onStylePicked(style: RespMainStyle, index: Int) {
                PhotoEvents.clickPhotoGenerate()
                tempRespMainCategory = style
                selectedPosition = index
                // The pick is stored before the dialog opens because startMakingListener.showPhoto
                // reads both fields.
                showStartMakingDialog()
            }

            override fun onPhotoClicked(style: RespMainStyle, index: Int) {
                openBigPhotoAt(index)
            }

            override fun onStylePurchase(style: RespMainStyle, index: Int) {
                PurchaseActivity.launchPurchase(
                    requireActivity(),
                    purchaseLauncher,
                    source = "6",
                    productType = "2",
                    moduleId = detailsViewModel.getSelectedModuleId(),
                    onStartCallback = {
                        detailsViewModel.loadMainModuleData()
                    }
                )
            }
        })

        // An event is shown and then cleared only while resumed is true, and otherwise it is left
        // uncleared.
        appViewModel.finishEvent.observe(this) {
            if (resumed && it != null) {
                PhotoFinishView.show(requireActivity(), it, binding.photoDetails)
                appViewModel.clearFinishEvent()
            }
        }


        // Called from initViews, so the sort dialog is shown each time the view is set up.
        setupSortDialog()
        addBackStackListener()
    }

    override fun initData() {
        // Extras come from the host activity's intent, and a missing category id falls back to the
        // view model's default id.
        val bundle = activity?.intent
        val categoryId =
            bundle?.getStringExtra("router_extra_resp_main_categoryId") ?: detailsViewModel.getDefaultModuleId()
        detailsViewModel.setSelectedModuleId(categoryId)
        val itemModelId = bundle?.getStringExtra("router_extra_resp_itemModelId")
        detailsViewModel.setCurrentModuleId(itemModelId)
        // Example: if position 0 has view type 1 it fills both columns, and positions 1 and 2 of
        // another type share the next row.
        val gridLayoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // View type 1 spans the full row
                override fun getSpanSize(p: Int): Int =
                    if (adapter?.getItemViewType(p) == 1) 2 else 1
            }
        }
        binding.rv.apply {
            layoutManager = gridLayoutManager
            // The qualified this is needed because inside apply a bare adapter would refer to the
            // RecyclerView's own property.
            adapter = this@PhotoDetailsFragment.adapter
        }

        binding.ivBack.bindClickAction {
            backToMain()
        }
        binding.ivUserAvatar.bindClickAction {
            // Cleared before the dialog opens so finish events wait until the dialog is dismissed.
            resumed = false
            UserDialogFragment.setShouldDismiss(false)
            UserDialogFragment.show(
                childFragmentManager,
                listener = avatarListener,
                titles = ButTitles.OK,
                dotting = UserPhotoEntrance.PhotoInner
            )
        }

        // The list is loaded first. When an item id was passed, its position is also requested,
        // and the position observer turns it into a big-photo page.
        detailsViewModel.loadMainModuleData()
        val position: String? = detailsViewModel.getCurrentModuleId()
        if (position != null) {
            detailsViewModel.loadBigItemPosition(detailsViewModel.getSelectedModuleId(), position)
        }
    }

    fun onTriggerHandled() {

    }

    /**
     * Removes each FINISH task whose module id belongs to a child of the selected category.
     * Example: with children a and b and tasks a FINISH, b in progress and c FINISH, only a is
     * removed.
     */
    private fun clearFinishedStatuses() {
        val moduleIds = detailsViewModel.getSelectedChildren().map { it.moduleId }.toSet()
        appViewModel.getGenderStatuses()
            .filter { it.moduleId in moduleIds && it.status == TaskStatus.FINISH }
            .forEach { task ->
                appViewModel.removeFinishedTask(task.moduleId)
            }

    }

    private fun backToMain() {
        val intent = Intent(requireContext(), MainActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and removes the
            // activities above it. The page index extra is 1.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putExtra("EXTRA_PAGE_INDEX", 1)
        }
        startActivity(intent)
        activity?.finish()
    }

    private lateinit var resultFile: File

    /**
     * On success the download label shows for 3000 ms in lifecycleScope, and the coroutine is
     * cancelled if the fragment is destroyed.
     */
    private fun saveWatermarkedImage(resultFile: File) {
        DownloadWatermarkImages.downloadAndAddWatermark(
            context = requireContext(),
            lifecycleScope = lifecycleScope,
            resultFile = resultFile,
            onSuccess = {
                lifecycleScope.launch {
                    binding.tvDownloadSuccessful.visibility = View.VISIBLE
                    delay(3000)
                    binding.tvDownloadSuccessful.visibility = View.GONE
                }
            },
            onError = {
                ToastUtils.showToast(
                    requireContext(),
                    getString(R.string.downloadError)
                )
            }
        )
    }

    /**
     * Every result is logged. RESULT_OK reloads the data, and the needJump step runs after that
     * whatever the result code is.
     */
    private fun registerStyleLauncher(needJump: Boolean = false):
            ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            AppLogger.errorWithTag("sub","PhotoDetailsFragment result = $result")
            if (result.resultCode == Activity.RESULT_OK) {
                // 处理订阅成功的回调
                AppLogger.errorWithTag("sub","PhotoDetailsFragment 接收到订阅成功回调")
                detailsViewModel.loadMainModuleData()
            }
            if (needJump){
                showAdThen {
                    lifecycleScope.launch {
                        // Here only a level above zero submits, so a non-VIP user who closes the
                        // purchase screen sees the ad but starts no task.
                        val vip = PrivilegeUtil.getVipLevel().first() > 0
                        if (vip) submitPhotoTask()
                    }
                }
            }
        }

    /**
     * Returns without doing anything if mainCategory or the current photo is null.
     */
    private fun submitPhotoTask() {
        val style = mainCategory ?: return
        appViewModel.currentPhotoLiveData.value?.let { photo ->
            appViewModel.startPhotoProcessing(photo, style, requestRespMainStyle)
        }
    }

    /**
     * Without a current photo it prompts the user and opens the camera. With more than 5
     * processing tasks it refuses, so 5 still passes and 6 is rejected.
     */
    private fun handleStyleSelection(style: RespMainStyle, position: Int) {
        if (appViewModel.getCurrentPhoto() == null) {
            ToastUtils.showToast(
                requireContext(),
                getString(R.string.upload_photo)
            )
            CameraActivity.Launcher.launch(requireContext())
            return
        }
        if (appViewModel.getProcessingStatuses().size > 5) {
            ToastUtils.showToast(requireContext(), getString(R.string.rests_image_generate_loading))
            return
        }

        requestRespMainStyle = style

        // Both this start callback and styleLauncher's result lead to showAdThen and then
        // submitPhotoTask.
        PurchaseActivity.launchPurchase(
            requireActivity(),
            styleLauncher,
            source = "5",
            productType = "2",
            moduleId = detailsViewModel.getSelectedModuleId(),
            onStartCallback = {
                showAdThen {
                    submitPhotoTask()
                }
            }
        )
    }

    /**
     * Compared in onActivityResult to spot a return from the app settings screen.
     */
    private val permissionRequestCode = 101

    /**
     * Saves at once when the permissions are held. Otherwise a banner shows during the request and
     * is hidden when the result arrives.
     */
    private fun checkStoragePermission(file: File) {
        if (PermissionRequestFragment.hasPermissions(requireContext(), AppSettings.storagePermissions())) {
            saveWatermarkedImage(file)
        } else {
            binding.permissionTitle.visibility = View.VISIBLE
            PermissionRequestFragment.requestPermissions(
                childFragmentManager,
                AppSettings.storagePermissions()
            ) { result ->
                binding.permissionTitle.visibility = View.GONE
                // Only the first permission in the list decides. Granted saves, denied offers the
                // settings dialog, and any other entries are ignored.
                result.forEach { (perm, granted) ->
                    if (perm == AppSettings.storagePermissions()[0]) {
                        if (granted) {
                            saveWatermarkedImage(file)
                        } else {
                            val tip =  getString(R.string.permission_no_start)
                            showPermissionDialog(tip)
                        }
                    }
                }
            }

        }
    }

    private lateinit var loadingDialog: LoadingDialog
    /**
     * The loading dialog covers the ad load, and c runs only from onClosed after that dialog is
     * dismissed.
     */
    fun showAdThen(c: () -> Unit) {
        // 初始化进度框
        loadingDialog = LoadingDialog()
        loadingDialog.show(childFragmentManager, "LoadingDialog")
        InsertScreenAd.show(
            requireActivity(),
            binding.layoutAd,
            object : AdEventListener.DefaultAdEventListener() {
                override fun onClosed(result: Int) {
                    // Dismissing with state loss allowed keeps the call from failing if the
                    // fragment's state was already saved when the ad closes.
                    loadingDialog.dismissAllowingStateLoss()
                    c.invoke()
                }
            }, "inter_inload"
        )
    }

    fun openBigPhotoAt(index: Int) {
        // Added over fragment_container, so this fragment stays underneath. The tag is what
        // interceptBackPress and showDetails look up, and the back-stack entry lets Back remove
        // it.
        val big = PhotoDetailsBigFragment.newInstance(index)
        resumed = false
        parentFragmentManager.beginTransaction()
            .add(R.id.fragment_container, big, "PhotoDetailsBigFragment")
            .addToBackStack(null)
            .commit()
    }

    fun addBackStackListener() {
        // Registered on the parent manager with this fragment passed in, and called once per
        // initViews.
        parentFragmentManager.addOnBackStackChangedListener(PhotoDetailsBackStackListener(this))
    }

    companion object {
        /**
         * with(fragment) makes the fragment the receiver, so its private resumed field and
         * appViewModel are reached directly.
         */
        @JvmStatic
        fun showDetails(fragment: PhotoDetailsFragment) = with(fragment) {
            // Back on this page once the big photo page is gone
            if (parentFragmentManager.findFragmentByTag("PhotoDetailsBigFragment") == null) {
                resumed = true
                appViewModel.showFinishDialog(requireActivity(), binding.photoDetails)
            }
        }
    }

    /**
     * Ascending and descending map to onModeChanged true and false. Each passes the current
     * category's sort, which is null before categories arrive.
     */
    fun setupSortDialog() {
        GenderSelectDialog.show(childFragmentManager, object :
            GenderSelectListener {
            override fun onAscendingSelected() {
                detailsViewModel.onModeChanged(true, mainCategory?.sort)
            }

            override fun onDescendingSelected() {
                detailsViewModel.onModeChanged(false, mainCategory?.sort)
            }
        })
    }

    /**
     * Example: a module name containing hair_transition sets ready to false and logs haircolor,
     * and any other name sets ready to true and logs photo.
     */
    private fun applyInitialType(type: String) {
        if (needsTypeUpdate) {
            val eventSuffix = when {
                type.contains("hair_transition") -> {
                    detailsViewModel.setReady(false)
                    "haircolor"
                }

                else -> {
                    detailsViewModel.setReady(true)
                    "photo"
                }
            }
            PhotoEvents.showPhotoInner(eventSuffix)
            needsTypeUpdate = false
        }
    }

    fun showStartMakingDialog() {
        // Cleared so no finish event shows while the dialog is up, and the listener's dismiss sets
        // it again.
        resumed = false
        UserDialogFragment.setShouldDismiss(false)
        UserDialogFragment.show(
            childFragmentManager,
            listener = startMakingListener,
            titles = ButTitles.StartMaking,
            dotting = UserPhotoEntrance.PhotoInner
        )
    }

    /**
     * Always consumes Back. A visible big photo is popped from the activity's fragment manager,
     * and otherwise the user goes back to the main screen.
     */
    override fun interceptBackPress(): Boolean {
        val bigFragment = parentFragmentManager.findFragmentByTag("PhotoDetailsBigFragment")
        if (bigFragment != null && bigFragment.isVisible) {
            requireActivity().supportFragmentManager.popBackStack()
        } else {
            backToMain()
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so every access before this line throws.
        binding = FragmentPhotoDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The positive button opens this app's settings with permissionRequestCode, so coming back
     * triggers the check in onActivityResult. The negative button only repeats the message as a
     * toast.
     */
    private fun showPermissionDialog(str: String) {
        var alertDialog = AlertDialog.Builder(requireContext()).setMessage(str)
            .setPositiveButton(getString(R.string.permission_go_setting)) { dialog, _ ->
                startActivityForResult(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + requireContext().packageName)
                    ), permissionRequestCode
                )
                dialog.dismiss()
            }.setNegativeButton(requireContext().resources.getString(R.string.cancel)) { _, _ ->
                showToast(str)
            }.create()
        alertDialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLogger.infoWithTag(
            "PhotoDetailsFragment",
            "onActivityResult: ${requestCode} ${resultCode} ${data}"
        )
        // Coming back from settings runs the permission check again, which saves if access was
        // granted and otherwise asks again.
        if (requestCode == permissionRequestCode) {
            checkStoragePermission(resultFile)
        }
    }

    override fun onPause() {
        super.onPause()
        // Cleared so finish events are not shown while the page is in the background.
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // Coming back to the front runs the finish dialog check again for results that arrived
        // while the page was paused.
        appViewModel.showFinishDialog(requireActivity(), binding.photoDetails)
    }
}
