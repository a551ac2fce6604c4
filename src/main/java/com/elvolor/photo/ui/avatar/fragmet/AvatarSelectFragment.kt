/*
 * Shows the current avatar and a horizontal list of the user's other photos, using a ViewModel
 * shared with the parent fragment. When the photo LiveData changes, the avatar is chosen by
 * AvatarPhotoFinder, its id is stored as selectedId and it is drawn with Glide. With more than one
 * photo, the list is filled with the remaining photos; otherwise the camera icon is shown instead.
 * Tapping a list photo swaps it with the avatar and reports it to the ViewModel. The camera
 * buttons go through a purchase screen once any photo exists, and a RESULT_OK return then opens
 * the camera.
 */
package com.elvolor.photo.ui.avatar.fragmet

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvolor.photo.data.local.model.PhotoWrap
import com.elvolor.photo.ui.avatar.AvatarPhotoListener
import com.elvolor.photo.ui.avatar.PhotoAdapter
import com.elvolor.photo.ui.avatar.UserSelectDialogViewModel
import com.elvolor.photo.ui.camera.ui.CameraActivity
import com.elvolor.photo.ui.main.ui.MainActivity
import com.elvolor.photo.ui.purchase.PurchaseActivity
import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.AvatarPhotoFinder
import com.elvolor.photo.utils.ViewClickBinder
import com.bumptech.glide.Glide
import app.dialog.BaseFragment
import app.databinding.SelectAvatarFragmentBinding
import analytics2.PhotoEvents

class AvatarSelectFragment : BaseFragment(){
    private lateinit var binding: SelectAvatarFragmentBinding

    // 共享的 ViewModel
    private val viewModel: UserSelectDialogViewModel by viewModels({ requireParentFragment() })

    // 当前头像
    var userAvatar: PhotoWrap? = null
        /**
         * Only this fragment writes it, from the photo observer or when a list photo is tapped.
         */
        private set

    // 图片列表
    private val photoList = mutableListOf<PhotoWrap>()

    // 适配器
    private lateinit var mUserAdapter: PhotoAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SelectAvatarFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun initViews(){
        // 监听 ViewModel 数据变化
         viewModel.getPhotos().observe(viewLifecycleOwner) { photos ->
            AppLogger.infoWithTag("AvatarSelectFragment","AvatarSelectFragment 查询头像: ${photos.size}")
            // An empty list changes nothing, so the previous avatar and view visibility remain.
            if (photos.isNotEmpty()) {
                userAvatar = AvatarPhotoFinder.instance.findAvatarWrap(photos)
                // The id falls back to -1 when no avatar is found or it has no photo.
                viewModel.selectedId = userAvatar?.photo?.id ?: -1
                loadAvatar(userAvatar)
                // Example: 3 photos leave the other 2 in the list, while a single photo shows the
                // camera icon instead.
                if(photos.size > 1){
                    // 更新 RecyclerView

                    binding.ivToCamera.visibility = View.INVISIBLE
                    binding.photoListLayout.visibility = View.VISIBLE
                    // Uses mUserAdapter, so initData must already have created it.
                    updateAdapterPhotos(photos,userAvatar)
                }else{
                    binding.ivToCamera.visibility = View.VISIBLE
                    binding.photoListLayout.visibility = View.INVISIBLE
                }
            }
        }
    }


    /**
     * The launcher is registered as a property so that registration happens while the fragment is
     * being created, as the Activity Result API requires.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // 处理返回结果
        AppLogger.errorWithTag("sub","AvatarSelectFragment result = ${result}")
        val activity = requireActivity()
        // Inside MainActivity, an OK result opens the camera only if the first tab is still
        // selected.
        if (activity is MainActivity){
            if(activity.isFirstTabSelected()){
                if(result.resultCode == Activity.RESULT_OK){
                    openCamera()
                }
            }
        }else{
            if(result.resultCode == Activity.RESULT_OK){
                openCamera()
            }
        }

    }


    override fun initData(){
        // 初始化 RecyclerView
        mUserAdapter = PhotoAdapter(requireContext())
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.avatarRecycler.layoutManager = layoutManager
        binding.avatarRecycler.adapter = mUserAdapter
        // Scrolls to the middle entry, for example position 3 for 6 photos, or 0 for an empty
        // list.
        layoutManager.scrollToPositionWithOffset(photoList.size/2,0)
        mUserAdapter.setListener(object : AvatarPhotoListener {
            override fun onPhotoSelected(photoWrap: PhotoWrap) {
                selectPhoto(photoWrap)
            }
        })
        // Both entry points share the same purchase check.
        ViewClickBinder.bindClickAction(binding.conPhotograph){
            checkPurchaseAndOpenCamera()
        }
        ViewClickBinder.bindClickAction(binding.ivToCamera){
            checkPurchaseAndOpenCamera()
        }

    }


    // 打开相机
    fun openCamera(){
        val event = PhotoEvents.instance
        event.clickPortraitUpload()
        var type = 0
        // The camera is launched with type 5 for this entrance and 0 for all others.
        if(viewModel.entrance == UserPhotoEntrance.CartoonResult){
            type = 5
        }
        AppLogger.errorWithTag("AvatarSelectFragment","entrance:${type}")
        // This is reset before launching, so no photo stays marked as selected.
        viewModel.selectedId =-1
        event.showCamera("photo")
        CameraActivity.launch(requireActivity(),type)
    }


    // 更新适配器
    fun updateAdapterPhotos(photos: List<PhotoWrap>,userAvatar: PhotoWrap?) {
        photoList.clear()
        // The filter compares with equals, so a null avatar removes nothing.
        photoList += photos.filter { it !=  userAvatar }
        mUserAdapter.submitList(photoList)
    }

    /**
     * This swaps the tapped photo with the avatar; for example, avatar A with list [B, C] and a
     * tap on C gives avatar C with list [B, A]. Nothing happens if there is no avatar or the photo
     * is not in the list.
     */
    fun selectPhoto(newSelectedPhoto: PhotoWrap){
        // 选中头像
        userAvatar?.let {currentAvatar ->
            val index = photoList.indexOf(newSelectedPhoto)
            if (index != -1) {
                photoList[index] = currentAvatar
                userAvatar = newSelectedPhoto
                loadAvatar(newSelectedPhoto)
                mUserAdapter.submitList(photoList)
                // The ViewModel is told only after the local list and image have been updated.
                viewModel.selectPhoto(newSelectedPhoto)
            }
        }
    }

    fun loadAvatar(userAvatar: PhotoWrap?){
        Glide.with(requireContext())
            .load(userAvatar?.photoOrigin)
            .into(binding.userPhotoImage)
    }

    fun checkPurchaseAndOpenCamera() {
        UserDialogFragment.setShouldDismiss(false)
        // A null LiveData value counts as zero photos, which opens the camera directly; otherwise
        // PurchaseActivity gets the launcher and a callback that opens the camera.
        if((viewModel.getPhotos().value?.size ?: 0) >= 1){
            PurchaseActivity.start(requireActivity(), activityLauncher,"3","2") {
                openCamera()
            }
        }else{
            openCamera()
        }
    }

    companion object
}
