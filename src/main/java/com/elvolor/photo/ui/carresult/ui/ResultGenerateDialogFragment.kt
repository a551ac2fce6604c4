/*
 * Shows a progress dialog while a photo is converted to a cartoon style. It reads the photo and
 * style from its arguments, starts the conversion on the activity-scoped CartoonViewModel, and
 * keeps the user occupied meanwhile. A looping loader animation plays, a staged percentage counter
 * runs, the status text follows the view model's flow, and the picture alternates between the
 * style sample and the source photo. The back button appears only after ten seconds. Everything
 * depends on binding, which onCreateView sets before initView runs.
 */
package com.elvolor.photo.ui.carresult.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.BaseDialogFragment
import app.databinding.DialogFragmentResultGenerateBinding
import com.elvolor.photo.R
import com.elvolor.photo.data.local.model.PhotoWrap
import com.elvolor.photo.data.remote.mode.response.RespMainCategory
import com.elvolor.photo.ui.carresult.CartoonViewModel
import com.elvolor.photo.ui.main.ui.cartoon.CarAlbumFragment
import com.elvolor.photo.utils.ImageUtils
import com.elvolor.photo.utils.clicks
import com.bumptech.glide.Glide
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import analytics2.PhotoEvents

class ResultGenerateDialogFragment : BaseDialogFragment() {
    companion object {
        fun show(
            fm: FragmentManager,
            photoWrap: PhotoWrap,
            style: RespMainCategory,
        ) {
            // A visible instance under the same tag blocks a second show, but an attached,
            // non-visible one does not.
            val old = fm.findFragmentByTag("ResultGenerateDialogFragment") as? ResultGenerateDialogFragment
            if (old != null && old.isVisible) return

            ResultGenerateDialogFragment().apply {
                val data = Bundle().apply {
                    putSerializable("arg_photo", photoWrap)
                    putSerializable("arg_style", style)
                }
                arguments = data
            }.show(fm, "ResultGenerateDialogFragment")
        }

    }

    private val viewModel: CartoonViewModel by activityViewModels()
    private lateinit var binding: DialogFragmentResultGenerateBinding

    private var style: RespMainCategory? = null
    private var photoWrap: PhotoWrap? = null

    // 图片来回切换, 对比照片和结果卡通照片
    private fun carImgSwitch(imageUri: Uri?, imgUrl: String) = lifecycleScope.launch {
        // The block is cancelled when the dialog stops and restarted when it starts again, so each
        // restart begins with the style image.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            Glide.with(requireContext()).load(imgUrl).centerCrop().into(binding.ivPhoto)
            delay(3000L)
            while (true) {
                Glide.with(requireContext()).load(imageUri).centerCrop().into(binding.ivPhoto)
                delay(3000L)
                Glide.with(requireContext()).load(imgUrl).centerCrop().into(binding.ivPhoto)
                delay(3000L)
            }
        }
    }

    private fun initViewStatus() {
        binding.pagProcess.path = "assets://pag/dialog_load.pag"
        binding.pagProcess.setRepeatCount(-1)
        binding.pagProcess.play()

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.processTextFlow.collect { binding.tvProcess.text = it }
            }
        }

        // 分段更新进度显示
        lifecycleScope.launch {
            // The counter is timed, not tied to real progress. It goes 1→65 over about 4 s, then
            // 65→85 and 85→96 over about 3 s each, with 0.5 s pauses between stages. It never
            // shows 100.
            updateProgressInSteps(1, 65, 4000L)
            delay(500L)
            updateProgressInSteps(65, 85, 3000L)
            delay(500L)
            updateProgressInSteps(85, 96, 3000L)
        }

        lifecycleScope.launch {
            delay(10000L)
            binding.ivBack.isVisible = true
        }
    }

    private suspend fun updateProgressInSteps(start: Int, end: Int, duration: Long) {
        val steps = 100
        // For example, 4000 ms / 100 = 40 ms per step. The loop runs 101 times (0..100), so each
        // stage takes slightly longer than duration.
        val stepDuration = duration / steps

        for (step in 0..steps) {
            // Integer arithmetic: with start 1, end 65 and step 50, this gives 1 + 64*50/100 = 33.
            // Step 100 lands exactly on end.
            val progress = start + (end - start) * step / steps
            binding.tvProcessSpeed.text = "${progress}%"
            delay(stepDuration)
        }
    }


    override fun shouldConsumeTouch(): Boolean = false

    fun closeDialog() {
        dismissWithAnimation(binding.root)
    }

    override fun onBackPressed(): Boolean = true

    // The base class calls initView first, and it needs the arguments: they are read there.
    override fun initData() {}

    override fun initView() {
        style = arguments?.getSerializable("arg_style") as RespMainCategory
        photoWrap = arguments?.getSerializable("arg_photo") as PhotoWrap
        binding.tvTitle.text = style?.other_languages_content
        binding.ivBack.clicks { closeDialog() }

        initViewStatus()

        // The URI is null when the wrapper has no original file.
        val uri = photoWrap?.photoOrigin?.let { Uri.fromFile(it) }
        val imgUrl = style?.img_url ?: ""
        carImgSwitch(uri, imgUrl)

        // The bitmap is decoded in parallel with the conversion request and stored in a shared
        // static field on CarAlbumFragment, where it is read from outside this dialog.
        lifecycleScope.launch {
            val bitmap = ImageUtils.imgToBitmap(requireContext(), uri)
            CarAlbumFragment.currentBitmap = bitmap
        }
        // Falls back to module "0" and the generic style title when the style lacks them.
        viewModel.faceChangingCartoon(
            uri.toString(),
            style = style?.module_name ?: "0",
            title = style?.other_languages_content ?: getString(R.string.cattool_style)
        )

        PhotoEvents.showPage("cartoon_half")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This lateinit binding must be set before initView and the coroutines above touch any
        // view.
        binding = DialogFragmentResultGenerateBinding.inflate(inflater, container, false)
        return binding.root
    }
}
