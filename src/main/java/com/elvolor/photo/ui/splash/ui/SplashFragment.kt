/*
 * Runs the app's launch sequence by reacting to each step the view model publishes. The steps are
 * a consent-gated splash ad, a looping launch video with a spinner, a subscription check, a
 * tutorial redirect, and finally either the main screen or a reward page. onCreate subscribes to
 * the step LiveData, loads the steps and triggers the first one. Most handlers advance by calling
 * runNextStep, while the others start another activity and finish this one. For the ad, a
 * 15-second timeout races the ad callbacks through the view model's ready and adShown flags, so
 * whichever fires first continues and the rest return early.
 */
package com.elvolor.photo.ui.splash.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.exoplayer.ExoPlayer
import app.ads.AdEventListener
import app.databinding.FragmentSplashBinding
import app.dialog.BaseFragment
import analytics2.PhotoEvents
import consent.UmpManager
import com.elvolor.photo.R
import com.elvolor.photo.data.Repository
import com.elvolor.photo.data.local.datastore.AppPreferences
import com.elvolor.photo.data.local.datastore.DataStoreUtil
import com.elvolor.photo.lib.ad.usercase.SplashAds
import com.elvolor.photo.ui.faceshape.LongTutorialActivity
import com.elvolor.photo.ui.main.ui.MainActivity
import com.elvolor.photo.ui.purchase.PrivilegeUtil
import com.elvolor.photo.ui.purchase.PurchaseActivity
import com.elvolor.photo.ui.splash.vm.LaunchStep
import com.elvolor.photo.ui.splash.vm.SplashAdStep
import com.elvolor.photo.ui.splash.vm.SplashAnimStep
import com.elvolor.photo.ui.splash.vm.SplashStep
import com.elvolor.photo.ui.splash.vm.SplashViewModel
import com.elvolor.photo.ui.splash.vm.SubscriptionStep
import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.SpUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

class SplashFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; step handling only touches it once LiveData delivers, which
     * happens after the fragment has started.
     */
    private lateinit var binding: FragmentSplashBinding
    /**
     * Null until a SplashAnimStep arrives, and nulled again in onDestroyView, so every later ?.
     * call is a no-op.
     */
    private var player: ExoPlayer? = null
    private var listener: Player.Listener? = null
    /**
     * The fallback timer for the splash ad; every ad callback and onDestroyView cancels it.
     */
    private var adTimeoutJob: Job? = null
    private val vm: SplashViewModel by viewModels()
    private var rotateAnimator: ObjectAnimator? = null

    companion object

    // region 广告购买相关
    private val purchaseResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }

    private fun handleActivityResult(result: ActivityResult) {
    }

    // endregion

    private fun onUmpCompleted(umpCompletedListener: (() -> Unit)?, enabled: Boolean) {
        AppLogger.infoWithTag("SplashFragment", "ump Completed")
        // checkUmpThenRun reads this flag, so once it is set the consent request is skipped on
        // every later launch.
        SpUtil.putBoolean("IS_UMP_COMPLETE", true)
        umpCompletedListener?.invoke()
    }

    private fun getViewModel() = vm

    /**
     * Each step type maps to one action; the else branch covers whatever final step the view model
     * emits after the named ones.
     */
    private fun handleViewState(viewState: SplashStep) {
        when (viewState) {
            is SplashAdStep -> {
                AppLogger.infoWithTag("SplashFragment", "启动流程  执行开屏广告")
                showSplashAdThenRun {
                    proceedAfterAd()
                }
            }

            is SplashAnimStep -> {
                AppLogger.infoWithTag("SplashFragment", "启动流程 执行显示加载视图状态")
                // Playback keeps running while the next step executes immediately after, so the
                // video stays behind the later steps.
                startVideoPlayback()
                getViewModel().runNextStep()
            }

            is SubscriptionStep -> {
                AppLogger.infoWithTag("SplashFragment", "启动流程 .SubViewState 执行订阅")
                subscribeLongTutorial()
            }

            is LaunchStep -> {
                AppLogger.infoWithTag("SplashFragment", "启动流程 LongProcessState 长流程执行")
                // The flag defaults to true, so a fresh install goes to the tutorial, and
                // finishing the activity ends the step chain here.
                if (SpUtil.getBoolean("KEY_LONG_TUTORIAL", true)) {
                    LongTutorialActivity.startTutorial(requireActivity())
                    activity?.finish()
                } else {
                    getViewModel().runNextStep()
                }
            }

            else -> {
                AppLogger.infoWithTag("SplashFragment", "启动流程 8.main 执行")
                // The page check runs inside lifecycleScope, and the activity finishes only on the
                // main-screen path.
                lifecycleScope.launch {
                    if (getViewModel().isShowWangZPage()) {
                        showSplashWangZPage()
                    } else {
                        MainActivity.start(requireActivity())
                        activity?.finish()
                    }
                }
            }
        }
    }


    /**
     * Both flags default to true. For example, a fresh install whose first VIP level is 0 opens
     * the purchase page and finishes this activity; any nonzero level advances instead.
     */
    private fun subscribeLongTutorial() {
        val isLongTutorial = SpUtil.getBoolean("KEY_LONG_TUTORIAL", true)
        val isSub = SpUtil.getBoolean("KEY_LONG_TUTORIAL_SUB_7", true)
        if (isLongTutorial && isSub) {
            //check sub
            lifecycleScope.launch {
                // Only the first emitted VIP level is read; later changes do not re-run this
                // check.
                val subscribeInfo = PrivilegeUtil.getVipLevel().first()
                if (subscribeInfo != 0) {
                    getViewModel().runNextStep()
                } else {
                    //跳转到订阅页面
                    PurchaseActivity.start(
                        requireActivity(),
                        purchaseResultLauncher,
                        "7",
                        "6"
                    )
                    requireActivity().finish()
                }
            }
        } else {
            getViewModel().runNextStep()
        }
    }

    private fun proceedAfterAd() {
        // 开屏广告完成后，执行下一步
        getViewModel().runNextStep()
    }

    /**
     * The two items play once in order with repeat off. When the playlist ends, the listener
     * detaches itself and restartVideoLoop loops the second item.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_ENDED) {
                // 视频播放结束时移除监听并重新开始循环播放
                player?.removeListener(this)
                restartVideoLoop()
            }
        }

        // The spinner and loading texts appear 2 seconds after the first frame renders, not when
        // playback starts.
        override fun onRenderedFirstFrame() {
            lifecycleScope.launch {
                delay(2000L)
                binding.ivLaunchAnimation.visibility = View.VISIBLE
                binding.tvLoading.visibility = View.VISIBLE
                binding.tvLoading2.visibility = View.VISIBLE
            }
        }
    }

    private fun restartVideoLoop() {
        // REPEAT_MODE_ONE plus seeking to index 1 makes launch_video2 loop on its own, while
        // launch_video1 only ever plays once.
        player?.setRepeatMode(Player.REPEAT_MODE_ONE)
        player?.seekTo(1, 0L)
        player?.playWhenReady = true
    }

    private fun startVideoPlayback() {
        try {
            //加载
            rotateAnimator = ObjectAnimator.ofFloat(
                binding.ivLaunchAnimation,
                View.ROTATION,
                0f,
                360f
            ).apply {
                // One full turn per second with a linear interpolator gives a constant spin that
                // lasts until onDestroyView cancels it.
                duration = 1000L
                repeatCount = ObjectAnimator.INFINITE
                interpolator = LinearInterpolator()
                start()
            }
            binding.playerViewSplash.useController = false
            player = ExoPlayer.Builder(requireContext()).build().apply {
                addListener(playerListener)
            }
            // 创建第一个视频项 (launch_video1)
            val mediaItem1 =
                MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(R.raw.launch_video1))
            // 创建第二个视频项 (launch_video2)
            val mediaItem2 =
                MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(R.raw.launch_video2))
            // 添加第一个视频项
            player?.setMediaItem(mediaItem1)
            // 添加第二个视频项
            player?.addMediaItem(mediaItem2)
            // Repeat is off at first so STATE_ENDED is reached after both items, which is what
            // hands control to the loop logic in playerListener.
            player?.repeatMode = Player.REPEAT_MODE_OFF
            // 设置播放器到视图
            binding.playerViewSplash.player = player
            // playWhenReady is set before prepare, so playback begins as soon as the first item
            // has buffered.
            player?.playWhenReady = true
            player?.prepare()
        } catch (e: Exception) {
        }
    }

    private fun showSplashAdThenRun(adCompletedListener: (() -> Unit)) {
        // Consent is resolved first, and the ad is only requested after that.
        checkUmpThenRun { loadSplashAd(adCompletedListener) }
    }

    private fun checkUmpThenRun(umpCompletedListener: (() -> Unit)?) {
        AppLogger.infoWithTag("SplashFragment", "checkUmp")
        // The consent dialog is requested only while the persisted flag is unset; after that the
        // callback runs synchronously.
        if (SpUtil.getBoolean("IS_UMP_COMPLETE", false)) {
            AppLogger.infoWithTag("SplashFragment", "ump Completed")
            umpCompletedListener?.invoke()
        } else {
            UmpManager.requestConsent(requireActivity()) { enabled ->
                onUmpCompleted(umpCompletedListener, enabled)
            }
        }
    }

    private fun loadSplashAd(adCompletedListener: () -> Unit) {
        // Cancelling any earlier timer stops a repeated call from leaving two timeouts running.
        adTimeoutJob?.cancel()
        // When the fragment is being removed this returns without calling adCompletedListener, so
        // the step chain does not advance from here.
        if (isRemoving) {
            AppLogger.infoWithTag("SplashFragment", "isRemoving")
            return
        }
        adTimeoutJob = lifecycleScope.launch {
            // If no callback arrives within 15 000 ms, the flow continues without the ad.
            delay(15 * 1000L)
            AppLogger.infoWithTag("SplashFragment", "ad TimeOut")
            // adShown is set before ready is checked, so any ad callback arriving after the
            // timeout sees adShown and returns.
            getViewModel().adShown = true
            if (getViewModel().ready) {
                return@launch
            } else {
                getViewModel().ready = true
                AppLogger.infoWithTag("SplashFragment", "ad TimeOut openAdClose")
                adCompletedListener.invoke()
            }
        }
        // The ad renders into binding.fragmentAd. Outcomes arrive either through the listener or
        // through the trailing result-code lambda.
        SplashAds.show(
            requireActivity(),
            binding.fragmentAd,
            object : AdEventListener.DefaultAdEventListener() {
                override fun onImpressionFail() {
                    super.onImpressionFail()
                    AppLogger.infoWithTag("SplashFragment", "ad onShowFail")
                    adTimeoutJob?.cancel()
                    // The guard lets only the first of timeout, failure, close or VIP skip
                    // continue the flow.
                    if (getViewModel().ready || getViewModel().adShown) {
                        return
                    }

                    // ready is set before the isRemoving check, so a removal at this point
                    // consumes the flag without advancing.
                    getViewModel().ready = true

                    if (isRemoving) {
                        AppLogger.infoWithTag("SplashFragment", "isRemoving")
                        return
                    }
                    AppLogger.infoWithTag("SplashFragment", "ad onShowFail openAdClose")
                    adCompletedListener.invoke()
                }


                override fun onClosed(errorCode: Int) {
                    AppLogger.infoWithTag("SplashFragment", "ad onClosed errorCode=$errorCode")
                    adTimeoutJob?.cancel()
                    // The error code is only logged; a close with any code is handled the same
                    // way.
                    if (getViewModel().ready || getViewModel().adShown) {
                        return
                    }

                    getViewModel().ready = true

                    if (isRemoving) {
                        AppLogger.infoWithTag("SplashFragment", "isRemoving")
                        return
                    }
                    AppLogger.infoWithTag("SplashFragment", "ad onClosed openAdClose")
                    adCompletedListener.invoke()
                }
            }
        ) { onSplashAdResult(adCompletedListener, it) }
    }

    /**
     * Only the code -1000 is acted on. Any other result code is left to the listener callbacks or
     * the timeout.
     */
    private fun onSplashAdResult(adCompletedListener: () -> Unit, it: Int) {
        // -1000: ad skipped by the VIP filter
        if (it == -1000) {
            AppLogger.infoWithTag("SplashFragment", "VIP_FILTER_AD")
            adTimeoutJob?.cancel()
            if (getViewModel().ready || getViewModel().adShown) {
                return
            }

            getViewModel().ready = true

            if (isRemoving) {
                AppLogger.infoWithTag("SplashFragment", "isRemoving")
                return
            }
            AppLogger.infoWithTag("SplashFragment", "VIP_FILTER_AD openAdClose")
            adCompletedListener.invoke()
        }
    }

    /**
     * combine emits once both sources have emitted and again whenever either changes, so the
     * Compose content is replaced on every update.
     */
    private fun showSplashWangZPage() {
        // 加载所有需要的数据
        lifecycleScope.launch {
            // 使用 combine 组合多个数据源
            combine(
                DataStoreUtil.getLongFlow(AppPreferences.getGoldKey(), 0L),
                Repository.getCurrentTasksGoldCount()
            ) { gold, tasksGold ->
                Pair(gold, tasksGold)
            }
                .flowOn(Dispatchers.IO)
                .collect { (totalGold, tasksGold) ->
                    // 数据加载完成后，更新 UI
                    binding.composeView.visibility = View.VISIBLE
                    // Only the task gold count is passed to the screen; the view's visibility is
                    // switched on before content is set.
                    binding.composeView.setContent {
                        SplashWangZPageScreen(
                            bonusAmount = tasksGold,
                            onVipClick = { openFilterPage() },
                            onClose = { openMainPage() }
                        )
                    }
                }
        }
    }

    private fun openFilterPage() {
        // The flag is written before MainActivity starts with the argument 3, so it is already
        // stored when that activity launches.
        SpUtil.putBoolean("TODAY_RECOMMENDATION_DAILY_FILTER_SHOW", true)
        MainActivity.start(requireActivity(), 3)
        activity?.finish()
    }

    private fun openMainPage() {
        MainActivity.start(requireActivity())
        activity?.finish()
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLogger.infoWithTag("SplashFragment", "onActivityResult: :${requestCode}")
        when (requestCode) {
            // Only request code 1001 advances the steps; every other code is ignored.
            1001 -> {
                getViewModel().runNextStep()
            }

            else -> {
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Using the fragment as the owner means steps are delivered only once it is started, which
        // is after onCreateView has set binding.
        getViewModel().stepLiveData.observe(this) { handleViewState(it) }
        // The steps must be loaded before runNextStep is called, or there would be nothing to run.
        getViewModel().loadSteps()
        getViewModel().runNextStep()
        // 启动时
        PhotoEvents.reportStartShow()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSplashBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The timer is cancelled first so it cannot invoke the completion callback against a
        // torn-down view.
        adTimeoutJob?.cancel()
        super.onDestroyView()
        listener?.let { player?.removeListener(it) }
        // Releasing the player frees its decoder resources, and nulling it turns the pause and
        // resume calls into no-ops.
        player?.release()
        player = null
        rotateAnimator?.cancel()
        //启动页结束
        PhotoEvents.reportLaunchEnd()
    }

    override fun onPause() {
        super.onPause()
        // Pausing only clears playWhenReady, so onResume can continue playback from the same
        // position.
        player?.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        player?.playWhenReady = true
    }
}
