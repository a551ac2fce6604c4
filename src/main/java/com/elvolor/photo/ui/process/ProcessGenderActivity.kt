/*
 * Shows a processing screen with two looping animations, a staged progress percentage and the
 * chosen photo, then runs one of two flows picked by the launch source. Source 3 starts cartoon
 * generation straight away for users with a VIP level above zero, and sends everyone else to the
 * purchase page first. Any other source runs face gender detection, stores the returned photo and
 * closes. The steps are chained through ProcessViewModel LiveData: cartoonLoadingLive leads to an
 * interstitial ad, then processingLive, which starts generation. cartoonResultLive then opens
 * CartoonActivity with the input URI and result URL, either directly or after the purchase page.
 */
package com.elvolor.photo.ui.process

import app.ads.AdEventListener
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.elvolor.photo.App
import com.elvolor.photo.AppViewModel
import com.elvolor.photo.R
import com.elvolor.photo.base.BaseActivity
import com.elvolor.photo.data.local.model.PhotoWrap
import com.elvolor.photo.lib.ad.usercase.InsertScreenAd
import com.elvolor.photo.ui.carresult.ui.CartoonActivity
import com.elvolor.photo.ui.carresult.ui.CartoonResultFragment
import com.elvolor.photo.ui.main.ui.cartoon.CarAlbumFragment
import com.elvolor.photo.ui.purchase.PrivilegeUtil
import com.elvolor.photo.ui.purchase.PurchaseActivity
import com.elvolor.photo.utils.ActivityUtil
import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.ToastUtils
import com.elvolor.photo.utils.bindClickAction
import com.bumptech.glide.Glide
import app.databinding.ActivityProcessBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import analytics2.PhotoEvents

/**
 * 性别检测页：
 * 1. 展示加载动画
 * 2. 调用性别检测接口
 * 3. 处理完成后跳转结果页或关闭
 */
class ProcessGenderActivity : BaseActivity<ActivityProcessBinding>() {

      /**
       * Read from "intent_source" in initViews with a default of 0; only the value 3 selects the
       * cartoon flow.
       */
      var source = 0
      private val viewModel: ProcessViewModel by viewModels()
      /**
       * Null or empty closes the page in initViews; later cartoon code non-null-asserts it.
       */
      var imageUri: String? = null
      /**
       * Stays empty until cartoonResultLive delivers a URL; it is passed to both the purchase page
       * and CartoonActivity.
       */
      var resultUrl = ""
      private val appViewModel: AppViewModel by lazy {
            (application as App).appViewModel
      }
      /**
       * Used only by the source-3 non-VIP purchase page.
       */
      private val avatarLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
      ) {
            onAvatarResult(it)
      }
      /**
       * Used by showPurchase, which is reached once a cartoon result already exists.
       */
      private val purchaseLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
      ) {
            onPurchaseResult(it)
      }

      /**
       * Success opens the result screen directly. Any other result code shows the interstitial
       * first and then does the same navigation, so every outcome ends at CartoonActivity.
       */
      private fun onPurchaseResult(result: ActivityResult) {
            AppLogger.errorWithTag("sub", "AvatarSelectFragment result = $result")
            if (result.resultCode == Activity.RESULT_OK) {
                  AppLogger.errorWithTag("sub", "ProcessGenderActivity 接收到订阅成功回调")
                  CartoonResultFragment.setActive(false)
                  CartoonActivity.start(this, imageUri ?: "", resultUrl)
                  finish()
            } else {
                  showInterstitialAd {
                        CartoonResultFragment.setActive(false)
                        CartoonActivity.start(this, imageUri ?: "", resultUrl)
                        finish()
                  }
            }
      }

      private fun onAvatarResult(result: ActivityResult) {
            AppLogger.errorWithTag("sub", "AvatarSelectFragment result = $result")
            if (result.resultCode == Activity.RESULT_OK) {
                  AppLogger.errorWithTag("sub", "ProcessGenderActivity 接收到订阅成功回调")
            }
            // Runs whatever the result code is. The cartoonLoadingLive observer then shows the ad
            // and sets processing, which re-checks the VIP level before generating.
            viewModel.setCartoonLoading(true)
      }


      override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            ActivityUtil.applyStatusBar(this)
      }

      // 处理期间禁用返回键
      override fun onBackPressed() {
      }

      override fun onResume() {
            super.onResume()
            // Checking isPlaying first leaves an animation that is still running untouched, and
            // restarts it only if it has stopped.
            if (!binding.pagProcessBj.isPlaying) {
                  binding.pagProcessBj.play()
            }
            if (!binding.pagProcess.isPlaying) {
                  binding.pagProcess.play()
            }
      }

      /**
       * 初始化数据并处理页面状态变化。
       */
      override fun initData() {
            // The pair holds the upload success flag and the detected photo, which may be null.
            viewModel.genderResult.observe(this) { pair ->
                  val (success, photo) = pair
                  AppLogger.infoWithTag("ProcessGenderActivity", "上传头像：$pair")
                  onUploadFinished(success, photo)
            }
            viewModel.cartoonLoadingLive.observe(this) {
                  AppLogger.infoWithTag("lhb", "subDone = $it")
                  if (it) {
                        showInterstitialAd {
                              onSubscribed()
                        }
                  }
            }
            // processingLive does two jobs: it restarts generation here, and it tells the
            // cartoonResultLive observer to skip the purchase page. Users without VIP are simply
            // closed at this point.
            viewModel.processingLive.observe(this) {
                  AppLogger.infoWithTag("lhb", "adDone = $it")
                  if (it) {

                        lifecycleScope.launch {
                              val vipLevel = PrivilegeUtil.getVipLevel().first()
                              if (vipLevel > 0) {
                                    val uri = imageUri!!.toUri()
                                    loadImage(uri)
                                    startCartoonFromUri(uri)
                              } else {
                                    finish()
                              }
                        }
                  }
            }
            viewModel.cartoonResultLive.observe(this) { outUrl ->
                  AppLogger.error("卡通样式:$outUrl")
                  // A null result is stored as an empty string before the null check below.
                  this.resultUrl = outUrl ?: ""
                  if (outUrl != null) {
                        // processingLive is true only after the ad-then-subscribed chain has
                        // run. Any other result goes through the purchase page before the result
                        // screen.
                        if (viewModel.processingLive.value==true){
                              onGenerateResult(outUrl)
                        }else{
                              showPurchase()
                        }
                  } else {
                        // A null URL is treated as a generation failure.
                        ToastUtils.showToast( this@ProcessGenderActivity, getString(R.string.generate_error))
                        finish()
                  }
            }

      }

      private fun onGenerateResult(outUrl: String?) {
            resultUrl = outUrl ?: ""
            CartoonResultFragment.setActive(false)
            CartoonActivity.start(this, imageUri ?: "", resultUrl)
            finish()
      }

      private fun showPurchase() {
            // Whatever the trailing callback signals, it shows the ad and then opens the result
            // screen. The launcher result is handled separately by onPurchaseResult.
            PurchaseActivity.startForResult(this, purchaseLauncher, "4", "3",
                  null, Pair(imageUri ?: "", resultUrl), null, null
            ) {
                  showInterstitialAd {
                        CartoonResultFragment.setActive(false)
                        CartoonActivity.start(this, imageUri ?: "", resultUrl)
                        finish()
                  }
            }
      }

      /**
       * The action runs from onClosed whatever errorCode it receives, so navigation continues even
       * when the ad reports an error.
       */
      private fun showInterstitialAd(onClosedAction: () -> Unit) {
            InsertScreenAd.show(this, binding.layoutAd, object : AdEventListener.DefaultAdEventListener() {
                  override fun onClosed(errorCode: Int) {
                        AppLogger.errorWithTag("ProcessGenderActivity", "处理页插屏onClosed：${errorCode}")
                        onClosedAction()
                  }
            }, "inter_inload")
      }

      /**
       * 初始化视图、事件处理及业务逻辑。
       */
      override fun initViews() {
            source = intent.getIntExtra("intent_source", 0)
            imageUri = intent.getStringExtra("intent_imageUri")
            binding.pagProcessBj.setScaleMode(3)
            binding.pagProcessBj.setPath("assets://pag/process_bj.pag")
            binding.pagProcessBj.setRepeatCount(-1)
            binding.pagProcessBj.play()

            binding.pagProcess.setPath("assets://pag/dialog_load.pag")
            binding.pagProcess.setRepeatCount(-1)
            binding.pagProcess.play()
            // finish() does not return from this method, so the back button binding and progress
            // setup below still run for a missing URI.
            if (imageUri.isNullOrEmpty()) {
                  finish()
            } else {
                  val uri = imageUri!!.toUri()
                  loadImage(uri)
                  AppLogger.infoWithTag("ProcessGenderActivity", "处理页 mSource:${source} imageUriString:${uri}")
                  AppLogger.infoWithTag("lhb", "imageUri=$uri")
                  // The VIP level is read once from the first emission of the flow.
                  if (source == 3) {
                        lifecycleScope.launch {
                              val vipLevel = PrivilegeUtil.getVipLevel().first()
                              if (vipLevel > 0) {
                                    startCartoonFromUri(uri)
                              } else {
                                    // Whatever the callback signals, it only sets cartoon loading.
                                    // That matches onAvatarResult, so both routes join the
                                    // ad-then-processing chain.
                                    PurchaseActivity.startForResult(this@ProcessGenderActivity, avatarLauncher, "4",
                                          "3", null, Pair(imageUri ?: "", resultUrl),
                                          null
                                    ) {
                                          viewModel.setCartoonLoading(true)
                                    }
                              }
                        }
                  } else {
                        AppLogger.infoWithTag("ProcessGenderActivity", " 上传头像")
                        PhotoEvents.logEvent("photo")
                        // The result arrives through genderResult, which is handled by
                        // onUploadFinished.
                        viewModel.faceGenderDetection(uri)
                  }
            }

            binding.ivBack.bindClickAction {
                  finishActivity()
            }
            initViewStatus()
      }

      private fun initViewStatus() {
            // The text is updated only while the activity is at least STARTED, and collection
            // resumes when it returns.
            lifecycleScope.launch {
                  repeatOnLifecycle(Lifecycle.State.STARTED) {
                        viewModel.processTextFlow.collect {
                              binding.tvProcess.text = it
                        }
                  }
            }

            // The steps run 1→65 over 4 s, then 65→85 and 85→96 over 3 s each, with 0.5 s pauses
            // between them. The display stops at 96% whether or not processing has finished.
            lifecycleScope.launch {

                  updateProgressInSteps(1, 65, 4000)
                  delay(500)
                  updateProgressInSteps(65, 85, 3000)
                  delay(500)
                  updateProgressInSteps(85, 96, 3000)
            }
            lifecycleScope.launch {
                  // The back button is hidden at first and appears after 10 s, so the user can
                  // leave a stalled job.
                  delay(10000)
                  binding.ivBack.visibility = View.VISIBLE
            }
      }

      private suspend fun updateProgressInSteps(start: Int, end: Int, duration: Long) {
            // There are 101 iterations with a delay after each, so the real time runs slightly
            // over the given duration. For example, 4000 gives 40 ms steps, about 4040 ms in
            // total. With integer division, 1→65 at i=50 shows 1+64*50/100 = 33%.
            val stepDuration = duration / 100
            for (i in 0..100) {
                  val progress = start + (end - start) * i / 100
                  binding.tvProcessSpeed.text = "${progress}%"
                  delay(stepDuration)
            }
      }

      /**
       * The template image and module name come from the currently selected category, with empty
       * strings if there is none. The view model receives the stored imageUri string, not the Uri
       * parameter.
       */
      private fun startCartoonFromUri(imageUri: Uri) {
            AppLogger.infoWithTag("ProcessGenderActivity", "卡通换脸:${CarAlbumFragment.currentCategory}")
            val imgUrl =
                  CarAlbumFragment.currentCategory?.img_url ?: ""
            switchCartoonImage(imageUri, imgUrl)
            PhotoEvents.logEvent("cartoon_all")
            viewModel.changeFaceCartoon(this.imageUri!!, CarAlbumFragment.currentCategory?.module_name ?: "")
      }

      /**
       * Alternates the avatar between the template image and the user photo every 3 s for as long
       * as the page is started. The loop has no exit; repeatOnLifecycle cancels it on stop and
       * restarts it from the template image on the next start.
       */
      fun switchCartoonImage(imageUri: Uri, imgUrl: String) {
            lifecycleScope.launch {
                  repeatOnLifecycle(Lifecycle.State.STARTED) {
                        AppLogger.infoWithTag("ProcessGenderActivity", "imageUri:${imageUri} imgUrl:${imgUrl}")
                        loadImage(imgUrl)
                        delay(3000)
                        while (true) {
                              loadImage(imageUri)
                              delay(3000)
                              loadImage(imgUrl)
                              delay(3000)
                        }

                  }
            }
      }

      /**
       * 关闭当前页面。
       */
      private fun goBack() {
            finish()
      }

      override fun createBinding(): ActivityProcessBinding {
            return ActivityProcessBinding.inflate(layoutInflater)
      }

      /**
       * 关闭当前页面。
       */
      private fun finishActivity() {
            finish()
      }

      /**
       * 异步加载图片并显示到目标视图中。
       *
       * @param url 图片的 URL，可以为字符串或 URI。
       */
      private fun loadImage(url: Any?) {
            // Accepts either a String or a Uri; the image is center-cropped into ivAvatar.
            Glide.with(this)
                  .load(url)
                  .centerCrop().into(binding.ivAvatar)
      }

      /**
       * 上传完成后刷新主页或退出当前页。
       * @param success 是否上传成功
       * @param photoWrap 上传成功时的照片，可为空
       */
      private fun onUploadFinished(success: Boolean, photoWrap: PhotoWrap?) {
            // A failure only shows a toast and the method carries on. The result fragment is
            // marked active and the page closes in both branches.
            if (!success) {
                  ToastUtils.showToast(this, getString(R.string.Upload_Fail))
            }
            CartoonResultFragment.setActive(true)
            if (photoWrap != null) {
                  // The photo is stored only when it is non-null.
                  appViewModel.setCurrentPhoto(photoWrap)
                  goBack()
            } else {
                  finish()
            }
      }

      private fun onSubscribed() {
            viewModel.setProcessing(true)
      }


      companion object {

            /**
             * A null Uri is stored as an empty string, which initViews treats as missing and
             * closes.
             */
            fun start(activity: Activity, uri: Uri?, source: Int?) {
                  val intent = Intent(activity, ProcessGenderActivity::class.java)
                  intent.putExtra("intent_imageUri", uri?.toString() ?: "")
                  intent.putExtra("intent_source", source)
                  activity.startActivity(intent)
            }
      }
}
