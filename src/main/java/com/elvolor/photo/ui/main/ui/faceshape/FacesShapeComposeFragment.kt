/*
 * Hosts a Compose screen in a fragment and switches between a daily-recommendation view, shown
 * while faceShapeViewModel.userFeatureState is null, and a face-shape result view once it holds a
 * value. Callbacks from both views open dialogs on childFragmentManager or put a new
 * CameraComposeFragment in the parent's R.id.fragment container. Unlock, purchase and
 * activity-result paths all end in showSceneSelector, which forwards the chosen scenes to
 * faceShapeCommand2. A back stack listener is added to the parent FragmentManager in onViewCreated
 * and removed in onDestroyView, and it keeps noChildFragment in step with whether that container
 * holds a fragment.
 */
package com.elvolor.photo.ui.main.ui.faceshape

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.elvolor.photo.R
import com.elvolor.photo.lib.ad.usercase.InsertScreenAd
import com.elvolor.photo.ui.faceshape.viewmodel.FaceShapeActivityVM
import com.elvolor.photo.ui.main.ui.MainActivity
import com.elvolor.photo.ui.main.ui.faceshape.component.SceneSelectorDialog
import com.elvolor.photo.ui.main.ui.faceshape.component.SexSelectionDialog
import com.elvolor.photo.ui.main.ui.faceshape.component.TemperatureDialogFragment
import com.elvolor.photo.ui.main.ui.faceshape.component.TodayRecommendationDialog
import com.elvolor.photo.ui.main.ui.faceshape.component.UploadChoiceDialog
import com.elvolor.photo.ui.main.ui.faceshape.component.UpPhotoConfirmDialog
import com.elvolor.photo.ui.main.vm.MainViewModel
import com.elvolor.photo.ui.purchase.PrivilegeUtil
import com.elvolor.photo.ui.purchase.PurchaseActivity
import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.SpUtil
import app.ads.AdEventListener
import app.dialog.BaseFragment
import analytics2.PhotoEvents
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class FacesShapeComposeFragment : BaseFragment() {
    /**
     * Scoped to the activity, so MainActivity and sibling fragments share this instance.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    private val faceShapeViewModel: FaceShapeActivityVM by activityViewModels()
    
    // 状态：容器中没有 Fragment 时为 true
    private val noChildFragment = mutableStateOf(true)

    /**
     * Kept so onDestroyView can remove the same listener instance; it stays null when
     * onViewCreated found the fragment not added.
     */
    private var backStackListener: FragmentManager.OnBackStackChangedListener? = null
    
    // 定义 ActivityResultLauncher
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onAvatarResult(result)
    }

    override fun initViews() {
    }

    override fun initData() {
        lifecycleScope.launch {
            // Every emission schedules a delayed check, and that check returns early while
            // loadingFlow is true, so the dialog can appear only after loading ends. Collection is
            // tied to the fragment's lifecycleScope, not to the view.
            faceShapeViewModel.loadingFlow.collect {
                showTodayRecommendation()
            }
        }
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View {
        val composeView = ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it follows
            // the fragment view rather than the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // 设置黑色背景
            setBackgroundColor(android.graphics.Color.BLACK)
            setContent {
                // Null means no user feature has been produced yet, so the recommendation page is
                // shown; any value switches to the result screen.
                if (faceShapeViewModel.userFeatureState.value == null) {
                    // 显示每日推荐页面
                    SpUtil.putBoolean2("KEY_LONG_TUTORIAL", false)
                    // The flag write above runs on every composition of this branch, not just the
                    // first.
                    DailyRecommendationsScreen(
                        noChildFragment = noChildFragment.value,
                        onLaunchVM = mainViewModel,
                        onShowSexSelection = {
                            SexSelectionDialog.show2(childFragmentManager)
                        },
                        onSceneReset = { showSceneSelector() },
                        onAiAssistantDialog = {
                            UploadChoiceDialog({ // onConfirm
                                // Confirming the upload choice goes to the scene selector.
                                showSceneSelector()
                            }, {
                                // onSelectPhoto
                                UpPhotoConfirmDialog.show(childFragmentManager) {
                                }
                            }).show(
                                childFragmentManager, "AiAssistantDialog"
                            )
                        },
                        onStartFaceShape = {
                            val parentFragmentManager = parentFragmentManager
                            FragmentReplacer.replaceFragment(
                                parentFragmentManager, R.id.fragment,
                                CameraComposeFragment()
                            )
                        }
                    )
                } else {
                    // Result screen; every dialog opened from its callbacks uses this fragment's
                    // managers.
                    FacesShapeScreen(
                        viewModel = faceShapeViewModel,
                        onShowSexSelection = {
                            SexSelectionDialog.show2(childFragmentManager)
                        },
                        onBackToSceneSelector = { showSceneSelector() },
                        onAiAssistantDialog = {
                            UploadChoiceDialog({ // onConfirm
                                showSceneSelector()
                            }, {
                                // onSelectPhoto
                                UpPhotoConfirmDialog.show(childFragmentManager) {
                                    // parentFragmentManager is read when the confirm callback runs
                                    // and throws IllegalStateException if the fragment is no
                                    // longer attached by then.
                                    val parentFragmentManager = parentFragmentManager
                                    FragmentReplacer.replaceFragment(
                                        parentFragmentManager, R.id.fragment,
                                        CameraComposeFragment()
                                    )
                                }
                            }).show(
                                getParentFragmentManager(), "AiAssistantDialog"
                            )
                        },
                        onSelectPhoto = {
                            UpPhotoConfirmDialog.show(childFragmentManager) {
                                // Same camera switch as the upload choice path, reached directly
                                // from the photo button.
                                val parentFragmentManager = parentFragmentManager
                                FragmentReplacer.replaceFragment(
                                    parentFragmentManager, R.id.fragment,
                                    CameraComposeFragment()
                                )
                            }
                        },
                        onUnlock = {
                            clickUnlock()
                        },
                        onBeautyFilterSelected = {
                            TemperatureDialogFragment.show(childFragmentManager) { position ->
                                faceShapeViewModel.setSeasonIndex(position)
                            }
                        }
                    )
                }
            }
        }
        return composeView
    }

    override fun onResume() {
        super.onResume()
        // Repeats the recommendation check each time the fragment resumes, e.g. when returning
        // from another screen.
        showTodayRecommendation()
        PhotoEvents.showHome(0)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 返回栈变化时根据容器中 Fragment 状态切换 noChildFragment
        val fm = if (isAdded) parentFragmentManager else null
        // parentFragmentManager throws when the fragment is not attached, so isAdded guards it and
        // registration is skipped on the null path.
        fm?.let { fragmentManager ->
            val listener = FragmentManager.OnBackStackChangedListener { updateFragmentState(fragmentManager) }
            backStackListener = listener
            fragmentManager.addOnBackStackChangedListener(listener)
        }
    }

    override fun onDestroyView() {
        // Must be removed from the same parent manager it was added to, or the listener would
        // outlive the view and keep writing noChildFragment.
        backStackListener?.let { parentFragmentManager.removeOnBackStackChangedListener(it) }
        backStackListener = null
        super.onDestroyView()
    }

    // 处理回调
    private fun onAvatarResult(result: ActivityResult) {
        AppLogger.errorWithTag("FacesShapeComposeFragment", "AvatarSelectFragment result = $result")
        // Results are ignored unless the host is MainActivity with its first tab selected;
        // RESULT_OK opens the selector at once, any other code after an interstitial closes.
        val mainActivity = activity as? MainActivity
        if (mainActivity?.isFirstTabSelected() == true) {
            if (result.resultCode == Activity.RESULT_OK) {
                // 跳转到 SceneSelectorDialog
                showSceneSelector()
            } else {
                showInterstitialAd {
                    // 跳转到 SceneSelectorDialog
                    showSceneSelector()
                }
            }
        }
    }

    private fun clickUnlock() {
        lifecycleScope.launch {
            // Only the first emitted level is used. Level 2 goes straight to the selector. Every
            // other level runs the daily check first, so within its allowance even level 0 sees an
            // ad instead of the purchase screen; past it, level 0 buys and other levels go
            // straight to the selector.
            val vipLevel = PrivilegeUtil.getVipLevel().first()
            if (vipLevel == 2) {
                showSceneSelector()
            } else if (SpUtil.checkAndIncrementDailyCount(
                    "KEY_FACE_SHAPE_RESULT_PAGE_DATE",
                    "KEY_FACE_SHAPE_RESULT_PAGE_COUNT",
                    2
                )
            ) {
                showInterstitialAd {
                    // 跳转到 SceneSelectorDialog
                    showSceneSelector()
                }
            } else if (vipLevel == 0) {
                launchPurchase()
            } else {
                showSceneSelector()
            }
        }
    }

    private fun launchPurchase() {
        val activity = requireActivity()
        // The launcher routes the purchase activity's result to onAvatarResult; the trailing
        // callback shows an ad and then the selector.
        PurchaseActivity.start(
            activity,
            resultLauncher, "12", "6"
        ) {
            showInterstitialAd {
                // 跳转到 SceneSelectorDialog
                showSceneSelector()
            }
        }
    }

    /**
     * False when the host is not MainActivity, as well as when another tab is selected.
     */
    private fun isActivityReady() : Boolean{
        return (activity as? MainActivity)?.isFirstTabSelected() == true
    }

    /**
     * 根据容器中是否已有 Fragment 更新 noChildFragment 的值。
     */
    fun updateFragmentState(fragmentManager: FragmentManager) {
        // An IllegalStateException from the lookup is treated as an empty container.
        val current = try {
            fragmentManager.findFragmentById(R.id.fragment)
        } catch (e: IllegalStateException) {
            null
        }
        AppLogger.errorWithTag("FacesShapeComposeFragment", "fragment = $current")
        // True only when R.id.fragment currently holds no fragment.
        noChildFragment.value = current == null
    }

    private fun showTodayRecommendation() {
        lifecycleScope.launch {
            // The conditions are read after the one-second wait, so a tab switch or a new loading
            // state during the delay suppresses the dialog.
            delay(1000)
            if (faceShapeViewModel.userFeatureState.value != null && isActivityReady() && !faceShapeViewModel.loadingFlow.value) {
                // A stored true suppresses the dialog once and is reset, so of two checks in a
                // row, the first shows nothing and the second shows the dialog.
                if (SpUtil.getBoolean2(
                        "TODAY_RECOMMENDATION_DAILY_FILTER_SHOW",
                        false
                    )
                ) {
                    SpUtil.putBoolean2("TODAY_RECOMMENDATION_DAILY_FILTER_SHOW", false)
                } else {
                    TodayRecommendationDialog.show(childFragmentManager) {
                    }
                }
            }
        }
    }

    private fun showSceneSelector() {
        // Does nothing unless the first tab is selected, which covers every caller in this
        // fragment.
        if (!isActivityReady()) {
            return
        }
        // 显示场景选择器
        SceneSelectorDialog.show(childFragmentManager) { scene1, scene2, scene3 ->
            lifecycleScope.launch {
                // Launched in lifecycleScope so it is cancelled with the fragment; the arguments
                // go in the order scene1, scene3, scene2 and both callbacks are empty.
                faceShapeViewModel.faceShapeCommand2(
                    scene1, scene3, scene2, {
                    }, {
                    })
            }
        }
    }

    /**
     * 显示插页广告
     */
    private fun showInterstitialAd(onClosed: () -> Unit) {
        // Clears any loading dialog before the ad shows and again when it closes.
        dismissLoadingDialog()
        InsertScreenAd.show(
            requireActivity(),
            null,
            object : AdEventListener.DefaultAdEventListener() {
                // The continuation runs for every error code; the code is only logged.
                override fun onClosed(errorCode: Int) {
                    dismissLoadingDialog()
                    AppLogger.errorWithTag("FacesShapeComposeFragment", "处理页插屏onClosed：$errorCode")
                    onClosed()
                }
            },
            "inter_result"
        )
    }
}
