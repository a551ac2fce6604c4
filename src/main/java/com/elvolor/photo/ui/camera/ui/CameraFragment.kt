/*
 * Drives a CameraX capture screen: it checks camera permission, binds a preview and an
 * image-capture use case to this fragment's lifecycle, and lets the user switch lenses, take a
 * photo or pick one from the album. A captured photo is written to the cache directory and, when
 * album permission is held, copied into MediaStore. Both captured and picked images are then
 * handed to ProcessGenderActivity with the source value, and the host activity is finished.
 * Permission requests go through PermissionRequestFragment; a denial opens a dialog that leads to
 * the system app settings, and onActivityResult rechecks camera permission when the user returns.
 * onDestroyView unbinds the use cases and shuts down the camera executor.
 */
package com.elvolor.photo.ui.camera.ui

import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.app.AlertDialog
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.Camera
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import app.dialog.BaseFragment
import settings.AppSettings
import app.databinding.CameraFragmentBinding
import com.elvolor.photo.R
import com.elvolor.photo.ui.process.ProcessGenderActivity
import com.elvolor.photo.utils.AlbumPickContract
import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.bindClickAction
import com.elvolor.photo.view.PermissionRequestFragment
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * binding is assigned in onCreateView, so every method that touches the views relies on that
 * having run first.
 */
class CameraFragment : BaseFragment() {

    companion object {
        private const val TAG = "CameraFragment"
    }

    //CameraFragment viewBinding
    private lateinit var binding : CameraFragmentBinding

    //相机处理线程
    private lateinit var cameraExecutor: ExecutorService

    //图片处理工具
    private var imageCapture: ImageCapture? = null

    //相机预览配置
    private var preview: Preview? = null

    //控制相机操作
    private var camera: Camera? = null

    //绑定相机生命周期的工具
    private var cameraProvider: ProcessCameraProvider? = null

    //相册启动器
    private lateinit var albumLauncher: androidx.activity.result.ActivityResultLauncher<String>

    //默认前置摄像头
    private var cameraSelector: CameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA

    /**
     * Tag passed on to ProcessGenderActivity. initData reads it from the activity intent first and
     * falls back to the fragment arguments when that gives 0. If there is no activity, the intent
     * lookup yields null, the fallback check does not match, and null is kept.
     */
    private var source: Int? = 0

    /**
     * Ties the app-settings screen opened from the permission dialog to the recheck in
     * onActivityResult.
     */
    private val settingsRequestCode: Int = 101


    private fun onBackClicked() {
        finishActivity()
    }

    private fun onAlbumClicked() {
        openAlbumWithPermission()
    }

    private fun onCaptureClicked() {
        // Without camera permission a tap starts the request flow instead of capturing. A grant
        // runs checkCameraPermission, which starts the camera, and the user then taps again to
        // shoot.
        if (PermissionRequestFragment.hasPermissions(requireContext(), AppSettings.cameraPermissions())) takePhoto() else requestPermissions(
            AppSettings.cameraPermissions()
        )
    }

    private fun onSwitchCameraClicked() {
        // Any selector other than the front default becomes front, so the toggle always lands on
        // one of the two defaults. startCamera then unbinds everything and rebinds with the new
        // selector.
        cameraSelector =
            if (CameraSelector.DEFAULT_FRONT_CAMERA == cameraSelector)
                CameraSelector.DEFAULT_BACK_CAMERA
            else
                CameraSelector.DEFAULT_FRONT_CAMERA
        startCamera()
    }

    private fun onPermissionTipClicked() {
        // The result callback in requestPermissions only acts on the entry equal to
        // cameraPermissions()[0], so results for other keys are ignored.
        requestPermissions(AppSettings.extraPermissions())
    }

    //启动相机并绑定生命周期
    private fun startCamera() {
        val context = requireContext()
        // The return comes before showLoadingDialog, so a missing permission never leaves a
        // loading dialog open.
        if (!PermissionRequestFragment.hasPermissions(context, AppSettings.cameraPermissions())) return

        showLoadingDialog()
        // The display is null until the preview view is attached; in that case rotation 0 is used
        // for both use cases.
        val rotation = binding.preView.display?.rotation ?: 0
        // Created when missing or shut down, and reused by every camera switch. releaseCamera shuts it down.
        if (!::cameraExecutor.isInitialized || cameraExecutor.isShutdown) cameraExecutor = Executors.newSingleThreadExecutor()
        // The listener runs on the main executor, so binding and the view updates in
        // bindCameraUseCases happen on the UI thread.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener(
            {
                bindCameraUseCases(cameraProviderFuture, rotation)
            },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    private fun bindCameraUseCases(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>, rotation: Int) {
        try {
            // The listener fires only once the future has completed, so get() returns at once; a
            // failed future throws here and is caught below.
            cameraProvider = cameraProviderFuture.get()
            preview = Preview.Builder().setTargetRotation(rotation).build().also {
                it.setSurfaceProvider(binding.preView.surfaceProvider)
            }
            imageCapture = ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setTargetRotation(rotation)
                .build()
            // Unbinding first drops the use cases bound for the previous selector, so only the new
            // preview and capture stay attached after a switch.
            cameraProvider?.unbindAll()
            camera = cameraProvider?.bindToLifecycle(this, cameraSelector, preview, imageCapture)
            dismissLoadingDialog()
            updateSwitchEnabled()
        } catch (exc: Exception) {
            dismissLoadingDialog()
            AppLogger.errorWithTag(TAG, "Use case binding failed：$exc")
        }
    }

    /**
     * isDelete is false here, which marks a freshly captured photo. saveImageToGallery may then
     * copy it into the gallery before processing.
     */
    private fun forwardSavedImage(outputUri: Uri, isDelete: Boolean) {
        handleImageUri(outputUri, isDelete)
    }

    private fun hasAlbumPermission(): Boolean {
        return PermissionRequestFragment.hasPermissions(requireContext(), AppSettings.albumPermissions())
    }

    /**
     * true means permission is granted: the tip is hidden and the three controls are enabled.
     * false shows the tip and disables them.
     */
    private fun setPermissionTipVisible(isAgreePerUi: Boolean) {
        binding.conPermission.visibility = if (isAgreePerUi) View.GONE else View.VISIBLE
        setControlsEnabled(isAgreePerUi)
    }

    //检查相机权限，已授权则隐藏提示并启动相机
    private fun checkCameraPermission() {
        if (PermissionRequestFragment.hasPermissions(requireContext(), AppSettings.cameraPermissions())) {
            setPermissionTipVisible(true)
            startCamera()
        } else {
            setPermissionTipVisible(false)
        }
    }

    //设置拍照、相册、切换按钮是否可用
    private fun setControlsEnabled(enable: Boolean) {
        binding.ivPhotograph.isEnabled = enable
        binding.ivAlbum.isEnabled = enable
        binding.ivReversal.isEnabled = enable
    }

    //关闭当前Activity
    private fun finishActivity() {
        activity?.finish()
    }

    private fun handleImageUri(uri: Uri, isDelete: Boolean) {
        saveImageToGallery(uri, isDelete)
    }

    //判断设备是否有后置摄像头
    private fun hasBackCamera(): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false
    }

    //判断设备是否有前置摄像头
    private fun hasFrontCamera(): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false
    }

    //切换摄像头按钮禁用
    private fun updateSwitchEnabled() {
        try {
            if (null == cameraProvider) {
                AppLogger.errorWithTag(TAG, "cameraProvider is null，无法检查前后摄像头")
                return
            }
            // Switching is allowed only when both lenses exist. hasCamera can throw
            // CameraInfoUnavailableException, which is handled below by disabling the button.
            binding.ivReversal.isEnabled = hasBackCamera() && hasFrontCamera()
        } catch (e: CameraInfoUnavailableException) {
            binding.ivReversal.isEnabled = false
        }
    }

    private fun launchAlbum() { albumLauncher.launch("") }

    private fun showPermissionDialog(message: String) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(requireContext().resources.getString(R.string.permission_go_setting)) { di, _ -> openAppSettings(di) }
            .setNegativeButton(requireContext().resources.getString(R.string.cancel)) { di, _ -> onPermissionDialogCancelled(message, di) }
            .create().show()
    }

    private fun openAppSettings(di: DialogInterface) {
        // Launched for a result so that onActivityResult can recheck camera permission once the
        // user comes back from the settings screen.
        startActivityForResult(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:${requireContext().packageName}")
            ),
            settingsRequestCode
        )
        di.dismiss()
    }

    private fun onPermissionDialogCancelled(message: String, di: DialogInterface) {
        showToast(message)
    }

    //注册相册选择回调
    private fun registerAlbumLauncher() {
        // Registration happens from onAttach because registerForActivityResult must be called
        // before the fragment is created. A null uri, such as from a cancelled pick, does nothing.
        albumLauncher = registerForActivityResult(AlbumPickContract()) { uri ->
            uri?.let {
                AppLogger.infoWithTag("dev","Album uri = $it")
                // true skips the gallery copy, because the image already comes from the album.
                handleImageUri(it, true)
            }
        }
    }

    private fun openAlbumWithPermission() {
        if (PermissionRequestFragment.hasPermissions(requireContext(), AppSettings.albumPermissions())) {
            launchAlbum()
        } else {
            // The title stays visible while the request is pending and is hidden when the callback
            // arrives.
            binding.permissionTitle.visibility = View.VISIBLE
            PermissionRequestFragment.requestPermissions(childFragmentManager, AppSettings.albumPermissions()) { permissionMap ->
                binding.permissionTitle.visibility = View.GONE
                permissionMap.entries.forEach { (permission, isGranted) ->
                    when (permission) {
                        // Only the result for the first album permission decides whether the album
                        // opens or the settings dialog is shown; other map entries are ignored.
                        AppSettings.albumPermissions()[0] -> {
                            if (isGranted) {
                                AppLogger.infoWithTag(TAG, "相册权限允许")
                                launchAlbum()
                            } else {
                                AppLogger.infoWithTag(TAG, "相册权限被拒绝")
                                showPermissionDialog(getString(R.string.permission_no_start))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared by the capture button and the permission tip. The title is shown while the request
     * runs, and only the first camera permission's result is acted on.
     */
    private fun requestPermissions(permission: Array<String>) {
        binding.permissionTitle.visibility = View.VISIBLE
        PermissionRequestFragment.requestPermissions(childFragmentManager, permission) { permissionMap ->
            binding.permissionTitle.visibility = View.GONE
            permissionMap.entries.forEach { (permission, isGranted) ->
                when (permission) {
                    AppSettings.cameraPermissions()[0] -> {
                        if (isGranted) checkCameraPermission() else showPermissionDialog(getString(R.string.permission_message))
                    }
                }
            }
        }
    }

    private fun saveImageToGallery(uri: Uri, isDelete: Boolean) {
        try {
            AppLogger.infoWithTag(TAG, "isDelete:$isDelete")
            // Picked images go straight to processing without a gallery copy, and so does any
            // image when album permission is missing.
            if (isDelete || !hasAlbumPermission()) {
                ProcessGenderActivity.start(requireActivity(), uri, source)
                requireActivity().finish()
                return
            }

            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmm ss", Locale.US).format(System.currentTimeMillis())
            val fileName = "photo$timeStamp"
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                // MediaStore's RELATIVE_PATH column exists only from API 29, hence the check for
                // versions above P.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Prookie")
                }
            }

            val resolver = requireContext().contentResolver
            // insert returns null on failure; in that case no copy is attempted, but processing
            // still starts below.
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)?.let { newUri ->
                try {
                    // Streams the captured file into the new gallery entry; use closes both
                    // streams even when the copy throws.
                    resolver.openInputStream(uri)?.use { inputStream ->
                        resolver.openOutputStream(newUri)?.use { outputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    }
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        requireActivity().sendBroadcast(Intent("android.hardware.action.NEW_PICTURE", newUri))
                    }
                    AppLogger.infoWithTag(TAG, "保存照片到图库成功 $source")
                } catch (e: Exception) {
                    AppLogger.errorWithTag(TAG, "保存照片到图库失败: ${e.message}")
                    // Removes the partly written entry so the gallery is not left with an empty
                    // item; processing still continues with the original uri.
                    resolver.delete(newUri, null, null)
                }
            }

            // The original cache uri is passed on, not the gallery copy.
            ProcessGenderActivity.start(requireActivity(), uri, source)
            requireActivity().finish()
        } catch (e: Exception) {
            // If anything else throws, such as requireActivity after the fragment has detached,
            // only a log is written and the screen stays open.
            AppLogger.errorWithTag(TAG, "保存照片流程异常: ${e.message}")
        }
    }

    //释放相机
    private fun releaseCamera() {
        cameraProvider?.unbindAll()
        // The executor is shut down here, and startCamera creates a new one the next time it runs.
        if (::cameraExecutor.isInitialized) cameraExecutor.shutdown()
    }

    private fun takePhoto() {
        //文件名
        val fileName = "photo" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(System.currentTimeMillis()) + ".jpeg"
        // The file goes in the app cache directory and is named from the capture time to the
        // second, so two shots within the same second share a name.
        val filePath = File(requireContext().cacheDir, fileName)
        //拍照
        val outputFileOptions = ImageCapture.OutputFileOptions.Builder(filePath).build()
        // Nothing happens while imageCapture is still null, that is, before binding has finished.
        // The callbacks below run on cameraExecutor, not on the main thread.
        imageCapture?.takePicture(
            outputFileOptions,
            cameraExecutor,
            object : ImageCapture.OnImageSavedCallback {
                //拍照失败
                override fun onError(exception: ImageCaptureException) {
                    AppLogger.errorWithTag(TAG, "takePhoto Photo capture failed: ${exception.message}")
                }

                //拍照成功
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    // savedUri may be null; only a non-null uri goes on to the gallery and
                    // processing path.
                    val uri = outputFileResults.savedUri
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        requireActivity().sendBroadcast(Intent("android.hardware.action.NEW_PICTURE", uri))
                    }
                    uri?.let { forwardSavedImage(it, false) }
                }
            })
    }

    /**
     * Back finishes the host activity directly and reports the press as handled by returning true.
     */
    override fun interceptBackPress(): Boolean {
        finishActivity()
        return true
    }

    override fun initViews() {
        // Shows or hides the permission tip, and starts the camera right away when camera
        // permission is already granted.
        checkCameraPermission()
    }

    override fun initData() {
        source = activity?.intent?.getIntExtra("camera_source_tag", 0)
        // The intent extra wins; the fragment arguments are read only when the intent gave 0.
        if (source == 0) source = arguments?.getInt("camera_source_long_tag", 0) ?: 0
        AppLogger.infoWithTag(TAG, "CameraFragment mSource:$source")

        binding.ivBack.bindClickAction() { onBackClicked() }
        binding.ivAlbum.bindClickAction() { onAlbumClicked() }
        binding.ivPhotograph.bindClickAction() { onCaptureClicked() }
        binding.ivReversal.bindClickAction() { onSwitchCameraClicked() }
        binding.conPermission.bindClickAction() { onPermissionTipClicked() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The user may have granted camera access in the settings screen, so the tip and camera
        // state are refreshed on return.
        if (requestCode == settingsRequestCode) checkCameraPermission()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerAlbumLauncher()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CameraFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinds the use cases and stops the executor once the preview view is gone.
        releaseCamera()
    }


}
