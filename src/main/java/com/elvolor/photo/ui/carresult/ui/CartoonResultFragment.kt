/*
 * Shows a cartoon-style result screen that reads the original and result image paths from the host
 * activity's intent, fills a PAG template with the result bitmap and a shared template bitmap, and
 * plays it. A grid of styles lets the user pick a category, which opens a generation dialog.
 * Generation results arrive through the view model and lead to a purchase page; a rewarded return,
 * or an interstitial ad after any other outcome, ends in finishWithResult, which replays the
 * template. Save and share both render the template into an MP4 in the cache directory through a
 * surface-fed MediaCodec encoder and a MediaMuxer, then pass the file path on to album saving or
 * system sharing. The encoder, muxer, player and surface fields are created by prepareEncoder, fed
 * frame by frame through seekPagFrame and drainEncoder, and torn down by releaseEncoder.
 */
package com.elvolor.photo.ui.carresult.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.elvolor.photo.App
import com.elvolor.photo.AppViewModel
import com.elvolor.photo.R
import com.elvolor.photo.data.local.model.PhotoWrap
import com.elvolor.photo.data.remote.mode.response.RespMainCategory
import com.elvolor.photo.lib.ad.usercase.InsertScreenAd
import com.elvolor.photo.ui.avatar.fragmet.AvatarSheet
import com.elvolor.photo.ui.avatar.fragmet.ButTitles
import com.elvolor.photo.ui.avatar.fragmet.UserDialogFragment
import com.elvolor.photo.ui.avatar.fragmet.UserPhotoEntrance
import com.elvolor.photo.ui.carresult.CartoonViewModel
import com.elvolor.photo.ui.main.ui.MainActivity
import com.elvolor.photo.ui.main.ui.cartoon.CarAlbumFragment
import com.elvolor.photo.ui.purchase.PrivilegeUtil
import com.elvolor.photo.ui.purchase.PurchaseActivity
import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.DownloadWatermarkImages
import com.elvolor.photo.utils.ImageUtils
import com.elvolor.photo.utils.MediaSaveUtils
import com.elvolor.photo.utils.ToastUtils
import com.elvolor.photo.utils.ViewClickBinder
import com.elvolor.photo.utils.share.FileManager
import com.elvolor.photo.view.PermissionRequestFragment
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import adapter.ItemClickListener
import adapter.PopularAdapter
import app.databinding.CartoonResultFragmentBinding
import app.dialog.BaseFragment
import settings.AppSettings
import analytics2.PhotoEvents
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.libpag.PAGFile
import org.libpag.PAGImage
import org.libpag.PAGPlayer
import org.libpag.PAGSurface

class CartoonResultFragment : BaseFragment() {

    companion object{
        /**
         * Held in the companion, so it is shared by every instance and outlives any one fragment;
         * finishWithResult sets it to false, and setActive lets other code change it.
         */
        private var sIsActive = false

        fun setActive(isActive: Boolean) {
            sIsActive = isActive
        }

        val isActive: Boolean
            get() = sIsActive
    }

    /**
     * Lazy, so the activity is only reached after the fragment is attached; the view model comes
     * from the App object rather than being scoped to this fragment or its activity.
     */
    private val appViewModel: AppViewModel by lazy {
        (requireActivity().application as App).appViewModel
    }
    /**
     * Scoped to the host activity, so other fragments in that activity share its cartoon list,
     * results and loading state.
     */
    private val cartoonViewModel: CartoonViewModel by activityViewModels()
    internal lateinit var binding: CartoonResultFragmentBinding
    /**
     * Built with the fragment, before any view exists; initViews attaches it to the grid, and
     * updateStyleList feeds it data.
     */
    private val styleAdapter = PopularAdapter()

    /**
     * Both paths are read from the activity intent in initData; each successful generation
     * replaces resultImagePath, and both the played template and the exported template take their
     * first image from it.
     */
    private var originalImagePath: String? = null
    private var resultImagePath: String? = null

    /**
     * Set by a tap on the grid and read by showGenerateDialog and finishWithResult; while it is
     * null, the generation dialog cannot open.
     */
    private var selectedCategory: RespMainCategory? = null


    //----------------------------------------视频导出--------start---------------------------------------
    internal var pagFile: PAGFile? = null
    /**
     * Non-null while an export is running or its path is waiting for the callback; exportPagToMP4
     * encodes only when this is null or empty, and it resets the field to null after calling back.
     */
    internal var pendingOutputPath: String? = null // 导出视频的输出路径
    /**
     * Created anew by prepareEncoder for each export and nulled by releaseEncoder.
     */
    private var videoEncoder: MediaCodec? = null
    private var pagPlayer: PAGPlayer? = null
    private var inputSurface: Surface? = null
    private var exportPagFile: PAGFile? = null
    /**
     * Gets its single video track only when drainEncoder sees the encoder's output format;
     * muxerStarted and videoTrackIndex follow its state.
     */
    private var muxer: MediaMuxer? = null
    /*是否启动muxer*/
    private var muxerStarted = false
    /*混合器中的视频轨道索引*/
    private var videoTrackIndex = 0
    /**
     * One instance per export, reused by every dequeueOutputBuffer call in drainEncoder.
     */
    private var bufferInfo: MediaCodec.BufferInfo? = null

    /**调试模式**/
    internal val VERBOSE = true
    private val MIME_TYPE = "video/avc" // 输出视频 mime 格式
    /**
     * Sets both the number of frames rendered and the encoder rate; a template lasting 2,000,000
     * µs yields 2 × 30 = 60 frames.
     */
    private val FRAME_RATE = 30 // 视频帧率
    //----------------------------------------视频导出--------end---------------------------------------

    private val settingsRequestCode = 101

    /**
     * onActivityResult routes this code to checkVipSubscriptionResult; settingsRequestCode (101)
     * sends a return from the app settings page back into onSaveClicked.
     */
    private val vipRequestCode = 1002

    /**
     * Written only by showControls and hideControls; it is true while the app bar is fully
     * expanded.
     */
    internal var controlsVisible = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so it must be inflated here before initViews or any click handler
        // reads it.
        binding = CartoonResultFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Clears any loading dialog that was still up while the settings or purchase page covered
        // this screen.
        dismissLoadingDialog()
    }

    /**
     * The positive button opens this app's settings page; the negative button only repeats the
     * message as a toast.
     */
    private fun showPermissionDialog(message: String) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(message)
            .setPositiveButton(getString(R.string.permission_go_setting)) { di, _ ->
                openAppSettings(di)
            }
            .setNegativeButton(requireContext().resources.getString(R.string.cancel)) { _, _ ->
                showToast(message)
            }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    private fun openAppSettings(di: DialogInterface) {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:" + requireContext().packageName)
        )
        // onActivityResult handles this code by calling onSaveClicked again, whatever the result
        // code, so the permission check runs anew.
        startActivityForResult(intent, settingsRequestCode)
        di.dismiss()
    }

    override fun interceptBackPress(): Boolean {
        // Returning true consumes the back press; instead of popping, the screen navigates to
        // MainActivity.
        backToMain()
        return true
    }

    private fun backToMain() {
        val intent = Intent(requireContext(), MainActivity::class.java).apply {
            // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is brought
            // forward and the activities above it are closed.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)  // 清除任务栈中该Activity之上的所有Activity
        }
        // Page index 2 goes under the key EXTRA_PAGE_INDEX; the host activity is then finished.
        intent.putExtra("EXTRA_PAGE_INDEX", 2)
        startActivity(intent)
        activity?.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Neither branch looks at resultCode or data.
        when (requestCode) {
            settingsRequestCode -> {
                onSaveClicked()
            }
            vipRequestCode ->{
                checkVipSubscriptionResult()
            }
        }
    }

    /**
     * Passed to UserDialogFragment; a chosen photo becomes the current photo in AppViewModel,
     * which also reloads the avatar through currentPhotoLiveData, and then processCuAvatar gets a
     * file Uri of its original.
     */
    private var userSelectDialogListener = object : AvatarSheet {
        override fun showPhoto(photoWrap: PhotoWrap) {
            appViewModel.setCurrentPhoto(photoWrap)
            val originalImage = Uri.fromFile(photoWrap.photoOrigin)
            // 需要启用作用域函数用于启用挂起函数
            lifecycleScope.launch {
                processCuAvatar(originalImage)
            }
        }
    }

    override fun initViews() {
        // Falls back to the cattool_style string when CarAlbumFragment has no current category or
        // the category has no localized text.
        binding.tvTitle.text = CarAlbumFragment.currentCategory?.other_languages_content
            ?: getString(R.string.cattool_style)

        binding.rv.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rv.adapter = styleAdapter
        styleAdapter.setItemClickListener(object : ItemClickListener {
            // The boolean argument is ignored; each tap stores the category and tries to open the
            // generation dialog.
            override fun onItemClick(item: RespMainCategory, photoPath: Boolean) {
                selectedCategory = item
                showGenerateDialog()
            }
        })

        ViewClickBinder.bindClickAction(binding.ivBack) {
            backToMain()
        }
        ViewClickBinder.bindClickAction(binding.ivSave) {
            onSaveClicked()
        }

        ViewClickBinder.bindClickAction(binding.ivShare) { onShareClicked() }

        ViewClickBinder.bindClickAction(binding.ivUserGender) {
            // 弹出选择性别的界面
            showUserGenderDialog()
        }

        cartoonViewModel.getCartoonData()

        appViewModel.currentPhotoLiveData.observe(viewLifecycleOwner) { loadOriginalPhoto(it) }
        cartoonViewModel.cartoonList.observe(viewLifecycleOwner) { updateStyleList(it!!) }

        lifecycleScope.launch {
            // repeatOnLifecycle stops collecting when the fragment drops below STARTED and resumes
            // when it starts again, so uiState drives the loading dialog only while the screen is
            // visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                cartoonViewModel.uiState.collect { state ->
                    if (state.isLoading) showLoadingDialog() else dismissLoadingDialog()
                }
            }
        }

        cartoonViewModel.cartoonResult.observe(viewLifecycleOwner) { onGenerateResult(it) }

        setupAppBarScroll()

        PhotoEvents.trackScreen("cartoon")
    }

    override fun initData() {
        // Either extra may be missing, which leaves its path null.
        originalImagePath = activity?.intent?.getStringExtra("intent_original_image")
        resultImagePath = activity?.intent?.getStringExtra("intent_result_image")

        AppLogger.infoWithTag(
            "CartoonFragment",
            "originalImage:$originalImagePath resultImage:$resultImagePath"
        )
        // Started once the result path is read: the template is filled with it at once.
        loopPlayPag()
    }
    private fun loadOriginalPhoto(wrap: PhotoWrap) {
        // Shows the untouched original file, not the generated image.
        Glide.with(this)
            .load(wrap.photoOrigin)
            .into(binding.ivUserAvatar)
    }

    private fun updateStyleList(list: List<RespMainCategory>) {
        styleAdapter.setData(list)
    }

    /**
     * pair.first is the generated image path and pair.second the title text; the new path goes
     * into resultImagePath before the purchase page opens, so later replays and exports use it.
     * The original path falls back to an empty string; a null result only shows an error toast.
     */
    private fun onGenerateResult(pair: Pair<String?, String?>) {
        val first = pair.first
        if (first != null) {
            resultImagePath = first

            binding.tvTitle.text = pair.second

            PurchaseActivity.start(requireActivity(),settingsLauncher,
                cid = "4",
                iid = "3",
                imagePair = Pair(originalImagePath?:"",first)) {
                // The trailing lambda handed to PurchaseActivity.start leads to onPurchaseNeeded
                // and then finishWithResult.
                onPurchaseNeeded()
            }
        } else {
            ToastUtils.showToast(
                requireContext(),
                getString(R.string.generate_error)
            )
        }
    }

    /**
     * Slot 1 takes the bitmap loaded from resultImagePath and slot 2 takes
     * CarAlbumFragment.currentBitmap; this runs on the caller's dispatcher, which is the main one
     * for loopPlayPag and IO during export.
     */
    private suspend fun replaceTemplateImages(pagFile: PAGFile) {
        val resultBitmap = ImageUtils.loadUriToBitmap2(requireActivity(), resultImagePath)
        val tempBitmap = CarAlbumFragment.currentBitmap
        AppLogger.errorWithTag("CartoonFragment","resultImage:${resultImagePath} tempBitmap:$tempBitmap resultBitmap:$resultBitmap")
        pagFile.replaceImage(1, PAGImage.FromBitmap(resultBitmap))
        pagFile.replaceImage(2, PAGImage.FromBitmap(tempBitmap))
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, as the Activity Result API requires it before the STARTED state.
     */
    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onSettingsResultReceived(result)
        }

    private fun onSettingsResultReceived(result: ActivityResult) {
        // 处理订阅页面返回的结果
        AppLogger.errorWithTag("sub", "CartoonFragment result = $result")

        // Inside MainActivity the result is handled only while its first tab is selected; in any
        // other host it is always handled.
        if (requireActivity() is MainActivity){
            if ((requireActivity() as MainActivity).isFirstTabSelected){
                handleActivityResult(result)
            }
        }else{
            handleActivityResult(result)
        }
    }

    private fun setupAppBarScroll() {
        binding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset)
        }
        ViewClickBinder.bindClickAction(binding.appBarLayout) { onAppBarDragEnd() }
    }

    /**
     * Scales the cartoon view by how much of the collapsing area is still shown. With coll height
     * 600 and verticalOffset -200, newHeight is 400 and the scale is about 0.67; at -550 with a
     * minimum height of 100, 50 is clamped to 100 and the scale is about 0.17.
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val fullHeight = binding.coll.height
        val effectiveHeight = verticalOffset + fullHeight
        val newHeight = maxOf(effectiveHeight, binding.coll.minimumHeight)
        val scaleFactor = newHeight.toFloat() / fullHeight

        binding.car.apply {
            scaleX = scaleFactor
            scaleY = scaleFactor
        }

        // Only an offset of exactly 0 counts as expanded; any partial collapse shows the title bar
        // text, greys the list and hides lin.
        when (verticalOffset) {
            0 -> {
                binding.lin.isVisible = true
                binding.title.isInvisible = true
                binding.rv.background = null
                showControls()
            }
            else -> {
                binding.title.isVisible = true
                binding.rv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey))
                binding.lin.isInvisible = true
                hideControls()
            }
        }
    }

    private fun onAppBarDragEnd() {
        // Posting defers the scroll stop and expansion until the current click has been handled.
        binding.rv.post {
            scrollToTopAndExpand()
        }
    }

    private fun onShareClicked() {
        // 将pag文件导出为视频 然后调用系统分享功能
        exportPagToMP4 { videoPath->
            shareExportedVideo(videoPath)
        }
    }

    /**
     * 将pag转换成视频后开始调用系统分享功能
     */
    private fun shareExportedVideo(videoPath: String?){
        // A null path means the export failed or was skipped, so nothing is shared.
        dismissLoadingDialog()
        if (videoPath != null) {
            val videoFile = File(videoPath);
            FileManager.shareFile(requireContext(), videoFile)
        }
    }

    private fun onSaveClicked() {
        // Also reached when returning from the app settings page.
        if (hasStoragePermission()) {
            saveResult()
        } else {
            requestStoragePermission { saveResult() }
        }
    }

    private fun hasStoragePermission() : Boolean{
        return PermissionRequestFragment.hasPermissions(
            requireContext(),
            AppSettings.permissions()
        )
    }

    private fun requestStoragePermission(onGranted: (() -> Unit)?) {
        // The permissionTitle banner stays shown until onPermissionResults hides it.
        binding.permissionTitle.isVisible = true
        PermissionRequestFragment.requestPermissions(childFragmentManager,
            AppSettings.permissions()) { permissionMap ->
            onPermissionResults(permissionMap,onGranted)
        }
    }

    private fun onPermissionResults(permissions: Map<String, Boolean>, onGranted: (() -> Unit)?) {
        binding.permissionTitle.isVisible = false
        // Only the entry for the first permission in AppSettings.permissions() decides anything;
        // other entries are ignored, and a denial opens the settings dialog.
        permissions.forEach { (permissionName, isGranted) ->
            if (permissionName == AppSettings.permissions()[0]) {
                if (isGranted) {
                    onGranted?.invoke()
                } else {
                    showPermissionDialog(getString( R.string.permission_no_start))
                }
            }
        }
    }

    private fun saveResult() {
        // The watermark download and the video export run at the same time; the success toast
        // needs both to return true, and an exception thrown while awaiting them shows the error
        // toast.
        lifecycleScope.launch {
            try {
                // 同时启动两个保存任务
                val saveImageDeferred = async { downloadWatermarkImages() }
                val saveVideoDeferred = async { saveImageToAlbum() }

                // 等待两个任务都完成
                val results = awaitAll(saveImageDeferred, saveVideoDeferred)

                if (results.all { it }) {
                    ToastUtils.showToast(
                        requireContext(),
                        getString(R.string.downloadSuccessful)
                    )
                } else {
                    ToastUtils.showToast(
                        requireContext(),
                        getString(R.string.downloadError)
                    )
                }

            } catch (e: Exception) {
                ToastUtils.showToast(
                    requireContext(),
                    getString(R.string.downloadError)
                )
            } finally {
                // Also dismisses the loading dialog that the export shows.
                dismissLoadingDialog()
            }
        }
    }

    /**
     * Turns the callback API into a suspending call that resumes with true on success and false on
     * error.
     */
    internal suspend fun downloadWatermarkImages(): Boolean = suspendCancellableCoroutine { cont ->
        DownloadWatermarkImages.downloadAndAddWatermark(
            requireContext(),
            lifecycleScope,
            resultImagePath.toString(),
            onSuccess = { _ ->
                cont.resume(true)
            },
            onError = { _ ->
                cont.resume(false)
            })
    }

    /**
     * Exports the template to MP4 and then saves that video to the album; it resumes with false
     * when the export yields no path.
     */
    internal suspend fun saveImageToAlbum(): Boolean = suspendCancellableCoroutine { cont ->
        exportPagToMP4 { videoPath->
            if (videoPath != null) {
                val saveSuccess = MediaSaveUtils.saveVideoToAlbum2(requireContext(), videoPath)
                cont.resume(saveSuccess)
            }else {
                cont.resume(false)
            }

        }
    }


    private fun showControls() {
        controlsVisible = true
    }

    private fun hideControls() {
        controlsVisible = false
    }

    fun showUserGenderDialog() {
        // Opens the photo chooser, and the choice comes back through userSelectDialogListener.
        UserDialogFragment.show(
            childFragmentManager,
            userSelectDialogListener,
            titles = ButTitles.ChooseToReplacePhoto,
            dotting = UserPhotoEntrance.CartoonResult
        )
    }

    private fun showGenerateDialog() {
        val currentPhoto = appViewModel.getCurrentPhoto()
        // Does nothing unless there is both a current photo and a selected category.
        if (currentPhoto != null && selectedCategory != null) {
            ResultGenerateDialogFragment.show(
                childFragmentManager,
                currentPhoto,
                selectedCategory!!
            )
        }
    }

    private fun checkVipSubscriptionResult() {
        lifecycleScope.launch {
            // Reads only the first emitted vip level; any nonzero level reopens the generation
            // dialog, and level 0 leaves the screen as it is.
            if (PrivilegeUtil.vipLevel.first() != 0) {
                showGenerateDialog()
            }
        }
    }

    private fun onPurchaseNeeded() {
        // finishWithResult runs from the ad's close callback.
        showInterstitialThen { finishWithResult() }
    }

    private fun showInterstitialThen(onFinished: () -> Unit) {
        InsertScreenAd.show(requireActivity(), binding.layoutAd, object : InsertScreenAd.InterstitialCloseCallback {
            override fun onInterstitialAdClosed() {
                onFinished()
            }
        }, "inter_inload")
    }

    private fun handleActivityResult(result: ActivityResult) {
        // RESULT_OK skips the ad; any other result code shows the interstitial first.
        val isRewarded = result.resultCode == Activity.RESULT_OK
        if (isRewarded){
            finishWithResult()
        } else {
            showInterstitialThen { finishWithResult() }
        }
    }

    private fun finishWithResult() {
        // Replays the template from the current resultImagePath, closes the generation dialog if
        // it is still attached under its tag, stores the chosen category on CarAlbumFragment,
        // clears pendingOutputPath and sets the shared flag to false.
        loopPlayPag()
        val fragment = childFragmentManager.findFragmentByTag("ResultGenerateDialogFragment")
        if (fragment is ResultGenerateDialogFragment) {
            fragment.closeDialog()
        }
        CarAlbumFragment.currentCategory = selectedCategory

        pendingOutputPath = null
        setActive(false)

        PhotoEvents.trackScreen("cartoon")
    }

    private fun scrollToTopAndExpand() {
        // 1. 停止 RecyclerView 惯性滚动
        binding.rv.stopScroll()

        // 2. 展开 AppBarLayout
        binding.appBarLayout.setExpanded(true, true)

        // 3. 显示控件
        showControls()
    }

    private fun loopPlayPag() {
        lifecycleScope.launch {
            // Reloads the template from assets each time and replaces pagFile; the loading
            // animation stays visible until the images are swapped in.
            pagFile = PAGFile.Load(activity?.assets, "pag/share_template.pag")
            binding.pagView.visibility = View.INVISIBLE
            binding.lotLoading.visibility = View.VISIBLE
            replaceTemplateImages(pagFile!!)
            with(binding.pagView) {
                // 设置 pag 资源以及装载资源
                setComposition(pagFile)
                // 设置播放次数
                setRepeatCount(1)
                binding.lotLoading.visibility = View.GONE

                visibility = View.VISIBLE
                play()
            }
        }
    }


    //----------------------------------------视频导出--------start---------------------------------------

    private fun releaseEncoder() {
        // The encoder is stopped first and the muxer second; MediaMuxer.stop throws if the muxer
        // never started, so it runs only while muxerStarted is true. Each field is set to null, so
        // a second call finds nothing to release.
        videoEncoder?.stop()
        videoEncoder?.release()
        videoEncoder = null
        if (muxerStarted) muxer?.stop()
        muxer?.release()
        muxer = null
        muxerStarted = false
        pagPlayer?.surface?.release()
        pagPlayer?.release()
        pagPlayer = null
        inputSurface?.release()
        inputSurface = null
    }

    /**
     * 编码：启动编码进程
     */
    internal suspend fun prepareEncoder(outputPath: String) {
        // The template is reloaded so its images reflect the current resultImagePath. It is kept
        // apart from the pagFile that loopPlayPag assigned.
        val exportFile = PAGFile.Load(activity?.assets, "pag/share_template.pag")
        // Kept in exportPagFile because exportPagToMP4 and seekPagFrame read its duration.
        exportPagFile = exportFile
        replaceTemplateImages(exportFile)

        bufferInfo = MediaCodec.BufferInfo()
        val width = exportFile.width()
        val height = exportFile.height()
        // Odd sizes are reduced by one so that both dimensions are even; a 721×1281 template is
        // encoded at 720×1280.
        val backupWidth = if (width % 2 == 1) width - 1 else width
        val backupHeight = if (height % 2 == 1) height - 1 else height

        // 配置编码器参数
        val format = MediaFormat.createVideoFormat(MIME_TYPE, backupWidth, backupHeight)
        // COLOR_FormatSurface means frames come from an input Surface instead of buffers, which
        // createInputSurface below relies on.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
        // The bit rate is 8 Mbps, and a key frame interval of 10 seconds at 30 fps means roughly
        // one key frame every 300 frames.
        format.setInteger(MediaFormat.KEY_BIT_RATE, 8 * 1000 * 1000)
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE)
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 10)

        // If creation fails, videoEncoder stays null and the safe calls that follow do nothing.
        try {
            // 创建编码器实例
            videoEncoder = MediaCodec.createEncoderByType(MIME_TYPE)
        } catch (e: IOException) {
            AppLogger.infoWithTag("CartoonFragment","创建编码器失败:${e.message}")
            e.printStackTrace()
        }
        // 配置编码器
        videoEncoder?.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)

        // 创建可绘制 Surface
        if (pagPlayer == null) {
            // The input surface is created between configure and start, as MediaCodec requires;
            // releaseEncoder nulls pagPlayer, so each export builds a new player bound to the new
            // surface.
            val surface = videoEncoder?.createInputSurface()
            inputSurface = surface
            val pagSurface = PAGSurface.FromSurface(surface)
            pagPlayer = PAGPlayer()
            pagPlayer?.setSurface(pagSurface)
            pagPlayer?.setComposition(exportFile)
            pagPlayer?.setProgress(0.0)
        }

        // 启动编码器
        videoEncoder?.start()

        // 创建 MediaMuxer
        AppLogger.infoWithTag("CartoonFragment","视频输出文件是 $outputPath")
        // The MPEG-4 file is opened at outputPath, but the track is only added once drainEncoder
        // receives the output format.
        muxer = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)

        muxerStarted = false
        // -1 marks that no track has been added yet.
        videoTrackIndex = -1
    }

    /**
     * 将 pag 导出为 MP4 视频
     * @param callbackOutputPath 回调中获取编码后的路径
     */
    private fun exportPagToMP4(callbackOutputPath: (String?) -> Unit) {
        // Encoding runs on the IO dispatcher, while the finally steps and the callback run on
        // lifecycleScope's main dispatcher. A non-empty pendingOutputPath skips the encoding block
        // and goes straight to finally.
        lifecycleScope.launch {
            try {
                if (pendingOutputPath == null || pendingOutputPath?.isEmpty() == true) {
                    showLoadingDialog()

                    withContext(Dispatchers.IO) {
                        // The file is named with the current millisecond time and placed in the
                        // app's cache directory.
                        pendingOutputPath = File(requireContext().cacheDir, "${System.currentTimeMillis()}.mp4").path
                        prepareEncoder(pendingOutputPath!!)

                        // Duration is in microseconds, and the Long division drops any fraction of
                        // a second first, so 4,000,000 µs gives 4 × 30 = 120 frames and 2,500,000
                        // µs gives 2 × 30 = 60 frames.
                        val fileCount = (exportPagFile!!.duration() / 1000000 * FRAME_RATE).toInt()
                        val startTime = System.currentTimeMillis()
                        // 开始编码
                        for (index in 0 until fileCount) {
                            seekPagFrame(index)
                            // Only the last frame drains with endOfStream true, which signals EOS
                            // and waits for the final buffer.
                            val endOfStream = index == fileCount - 1
                            drainEncoder(endOfStream)
                        }
                        // The muxer is stopped here, off the main thread, so the MP4 is finalized
                        // before the callback reads it. releaseEncoder then skips its stop() and
                        // releases the muxer and the player.
                        muxer?.stop()
                        muxerStarted = false

                        val endTime = System.currentTimeMillis()
                        AppLogger.infoWithTag(
                            "CartoonFragment",
                            "编码时长完成！！！-----：${(endTime - startTime) / 1000}"
                        )
                    }
                    AppLogger.infoWithTag("CartoonFragment", "编码完成！！！")
                }
            } catch (e: Exception) {
                AppLogger.infoWithTag("CartoonFragment", "编码过程中发生错误: ${e.message}")
                // A failure clears the path, so the callback receives null.
                pendingOutputPath = null
            } finally {
                AppLogger.infoWithTag("CartoonFragment", "finally:$pendingOutputPath")
                dismissLoadingDialog()
                // The resources are released before the callback, and the path is cleared
                // afterwards so the next call encodes a new file.
                releaseEncoder()
                callbackOutputPath(pendingOutputPath)
                pendingOutputPath = null
            }
        }
    }

    /**
     * 按帧序号设置播放进度并刷新
     */
    internal fun seekPagFrame(currentFrame: Int) {

        // This uses the export FRAME_RATE, not the template's own frame rate. Export frame index
        // 100 on a 4 s template maps to 100 / 120, about 0.83, whatever the template's rate.
        val frameCount = exportPagFile!!.duration().toDouble() * FRAME_RATE / 1000000
        // The modulo wraps the index into the template: with frameCount 120.0, index 130 gives 10
        // / 120, about 0.083.
        val progress = (currentFrame % frameCount) * 1.0 / frameCount

        pagPlayer?.setProgress(progress)
        // flush draws the frame onto the PAGSurface, which is the encoder's input surface.
        pagPlayer?.flush()
    }

    /**
     * 内部循环执行，发送数据到编码器并写入到文件
     */
    internal fun drainEncoder(endOfStream: Boolean) {
        // 10 × 60 × 1000 / 30 = 20,000 µs, so each dequeue waits at most 20 ms.
        val TIMEOUT_USEC = (10 * 60 * 1000 / FRAME_RATE).toLong() // 超时[us]
        if (VERBOSE) AppLogger.infoWithTag("CartoonFragment","DrainEncoder($endOfStream)")
        // EOS is signalled before draining so that this loop can wait for the buffer flagged
        // END_OF_STREAM.
        if (endOfStream) {
            if (VERBOSE) AppLogger.infoWithTag("CartoonFragment","将EOS发送到编码器")
            videoEncoder?.signalEndOfInputStream()
        }
        var encoderOutputBuffers = videoEncoder?.outputBuffers
        // While not at the end, the loop returns on TRY_AGAIN_LATER so the next frame can be
        // drawn; at the end it keeps polling until the EOS buffer arrives.
        while (true) {
            val encoderStatus = videoEncoder!!.dequeueOutputBuffer(bufferInfo!!, TIMEOUT_USEC)
            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) break // out of while
                else AppLogger.infoWithTag("CartoonFragment","no output available, spinning to await EOS")
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // 存储的是需要手动操作的缓冲数组
                encoderOutputBuffers = videoEncoder!!.outputBuffers
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // 现在应该设置复用器
                if (muxerStarted) throw RuntimeException("format changed twice")
                // The output format arrives once, before any data; that is when the track is added
                // and the muxer is started, and a second arrival throws.
                val newFormat = videoEncoder!!.outputFormat
                AppLogger.infoWithTag("CartoonFragment","编码器输出格式已更改: $newFormat")

                // 现在已知目标视频轨道的格式
                videoTrackIndex = muxer?.addTrack(newFormat)!!
                muxer?.start()
                muxerStarted = true
            } else if (encoderStatus < 0) {
                AppLogger.infoWithTag("CartoonFragment","FromEncoder.UnexpectedResultOfDequeueOutputBuffer: $encoderStatus")
                // let‘s ignore it
            } else {
                val encoderOutputBuffer = encoderOutputBuffers?.get(encoderStatus)
                if (encoderOutputBuffer == null) {
                    throw RuntimeException("encoderOutputBuffer $encoderStatus was null")
                }
                // Codec config data is dropped by zeroing its size, because the muxer gets it from
                // the output format added as the track.
                if (bufferInfo!!.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                    // 编解码器配置数据通过添加 BUFFER_FLAG_CODEC_CONFIG 标志的输出缓冲区传递
                    AppLogger.infoWithTag("CartoonFragment","忽略BUFFER_FLAG_CODEC_CONFIG")
                    bufferInfo?.size = 0
                }
                if (bufferInfo?.size != 0) {
                    if (!muxerStarted) {
                        throw RuntimeException("muxer hasn't started")
                    }
                    // 调整 ByteBuffer 值以匹配 BufferInfo
                    encoderOutputBuffer.position(bufferInfo?.offset!!)
                    encoderOutputBuffer.limit(bufferInfo?.offset!! + bufferInfo?.size!!)
                    muxer?.writeSampleData(videoTrackIndex, encoderOutputBuffer, bufferInfo!!)
                    AppLogger.infoWithTag("CartoonFragment","sent ${bufferInfo?.size} bytes to muxer")
                }
                // Every buffer, written or skipped, goes back to the codec; false means it is not
                // rendered.
                videoEncoder?.releaseOutputBuffer(encoderStatus, false)
                // Both branches leave the loop on the EOS buffer.
                if (bufferInfo!!.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                    if (!endOfStream) {
                        AppLogger.infoWithTag("CartoonFragment","到达流的末尾")
                        break // out of while 如果当前调用不是结束标识则跳出循环
                    } else {
                        AppLogger.infoWithTag("CartoonFragment","已到达流的末尾")
                        break
                    }
                }
            }
        }
    }
    //----------------------------------------视频导出--------end---------------------------------------
}
