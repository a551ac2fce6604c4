/*
 * Walks the user through three pages of choices (scene, style, tone) in a grid, saves each pick,
 * then checks VIP status and a daily quota before showing a progress animation and passing three
 * request codes to the caller's callback. The current page is kept in `step`. bindScenes rebuilds
 * the grid for that page. goNext and goBack slide the grid sideways and change `step` only when
 * the slide ends. The start button, the final next, the purchase result and the ad callbacks all
 * end in confirmSelection. confirmSelection reads the stored selections rather than selectedScene,
 * so a pick counts only once goNext has saved it.
 */
package com.elvolor.photo.ui.main.ui.faceshape.component

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import callback.TaskData
import app.dialog.BaseDialogFragment
import app.ads.AdEventListener
import app.category.SceneAdapter
import app.databinding.FragmentSceneSelectorBinding
import app.scene.SceneItem
import com.elvolor.photo.R
import com.elvolor.photo.lib.ad.usercase.InsertScreenAd
import com.elvolor.photo.ui.faceshape.viewmodel.FaceShapeActivityVM
import com.elvolor.photo.ui.main.ui.MainActivity
import com.elvolor.photo.ui.purchase.PrivilegeUtil
import com.elvolor.photo.ui.purchase.PurchaseActivity
import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.SpUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import analytics2.PhotoEvents

/**
 * Create it through show so that onSceneConfirm is set. An instance built any other way has a null
 * callback, and confirmSelection's ?. call then invokes nothing.
 */
class SceneSelectorDialog : BaseDialogFragment() {

    private val viewModel by activityViewModels<FaceShapeActivityVM>()

    private lateinit var binding: FragmentSceneSelectorBinding
    private lateinit var adapter: SceneAdapter

    /**
     * The current page, from 1 to 3. bindScenes throws for any other value, and only the animation
     * end handlers change it.
     */
    private var step: Int = 1
    /**
     * Holds the highlighted item. bindScenes sets it to the restored selection, which may be null
     * when no stored id matches, and onItemSelected sets it on a tap. goNext persists its id.
     */
    private var selectedScene: SceneItem? = null
    /**
     * Set once in initData. A null or missing gender, or any value other than "female", gives
     * false, which picks the other scene lists.
     */
    private var isFemale: Boolean = true
    
    private var onSceneConfirm: TaskData? = null

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            onSceneConfirm: TaskData
        ) {
            // Only a visible dialog with this tag blocks a new one, so a found but hidden instance
            // does not stop a second dialog from being shown.
            val fragment =
                fragmentManager.findFragmentByTag("SceneSelectorFragment") as? SceneSelectorDialog
            if (fragment?.isVisible == true) {
                return
            }
            SceneSelectorDialog().apply {
                this.onSceneConfirm = onSceneConfirm
            }.show(fragmentManager, "SceneSelectorFragment")
        }
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onPurchaseResult(it)
        }

    /**
     * When the host is MainActivity and its first tab is no longer selected, the purchase result
     * is dropped and the dialog closes. Every other case goes to handleResult.
     */
    private fun onPurchaseResult(result: ActivityResult) {
        AppLogger.errorWithTag("SceneSelectorFragment", "AvatarSelectFragment result = $result")
        val activity = this.activity
        if (activity is MainActivity) {
            if (activity.isFirstTabSelected()) {
                handleResult(result)
            } else {
                AppLogger.errorWithTag(
                    "SceneSelectorFragment",
                    "SceneSelectorFragment 接收到订阅回调 但是主页显示其他页面了:false"
                )
                dismissAllowingStateLoss()
            }
        } else {
            handleResult(result)
        }
    }

    private fun skipAfterAd() {
        confirmSelection()
    }

    private fun skipSelection() {
        confirmSelection()
    }


    private fun onPurchaseGranted() {
        showInsertScreenAdThen {
            skipSelection()
        }
    }

    /**
     * next is run only from the ad's onClosed callback. If that callback never fires, the loading
     * dialog stays up and nothing is confirmed.
     */
    private fun showInsertScreenAdThen(next: () -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The ad only starts once the view is RESUMED, and it is shown at most once per call.
            var started = false
            this@SceneSelectorDialog.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if (started) return@repeatOnLifecycle
                started = true
                showLoadingDialog()
                InsertScreenAd.show(
                    requireActivity(),
                    listener = object : AdEventListener.DefaultAdEventListener() {
                        // Runs next whatever errorCode is, so a failed ad still continues the
                        // flow.
                        override fun onClosed(errorCode: Int) {
                            closeLoadingDialog()
                            AppLogger.errorWithTag("SceneSelectorFragment", "处理页插屏onClosed：$errorCode")
                            next()
                        }
                    },
                    adKey = "inter_result"
                )
            }
        }
    }


    /**
     * Both branches end in confirmSelection. RESULT_OK confirms at once, and any other code, such
     * as a cancel, first shows an interstitial ad.
     */
    private fun handleResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            confirmSelection()
        } else {
            showInsertScreenAdThen {
                skipAfterAd()
            }
        }
    }

    override fun initView() {
        // 开始按钮
        binding.tvSkip.setOnClickListener(::onStartClick)
        binding.tvNext.setOnClickListener(::onNextClick)
        binding.ivBack.setOnClickListener(::onBackClick)
    }

    override fun initData() {
        binding.pagView.apply {
            setPath("assets://pag/ai_assistant.pag")
            setRepeatCount(-1)
            play()
        }
        adapter = SceneAdapter(::onItemSelected)
        binding.rv.apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = this@SceneSelectorDialog.adapter
            itemAnimator = null
            setHasFixedSize(true)
            setItemViewCacheSize(20)
        }

        // Reads the feature state once, when the view is set up. Later changes to it do not switch
        // the gender lists.
        val userFeature = viewModel.userFeatureState.value
        val genderLower = userFeature?.gender?.lowercase()
        isFemale = genderLower == "female"
        bindScenes(step)
    }

    private fun getScenes(step: Int): List<SceneItem> {
        return SceneItem.getSceneItems(step, isFemale)
    }

    /**
     * The recommended ids map the feature's style and skin colour to an item id by requestCode.
     * When there is no match the id falls back to 1: a suitableStyle matching no page-2 code gives
     * recommendedHairId 1. That id is flagged as recommended and passed to the stored-selection
     * lookup.
     */
    private fun bindScenes(scene: Int) {
        val userFeature = viewModel.userFeatureState.value
        val recommendedHair = userFeature?.suitableStyle
        val recommendedHairId = getScenes(2).find { it.requestCode == recommendedHair }?.id ?: 1
        val recommendedColor = userFeature?.skinColor
        val recommendedColorId = getScenes(3).find { it.requestCode == recommendedColor }?.id ?: 1
        // arrayOf yields an Array<Any?>, so the four destructured parts need the casts below. Span
        // counts are 3, 2 and 1 for pages 1 to 3.
        val (data, spanCount, selected, recommendedId) = when (scene) {
            1 -> {
                val scenes = getScenes(1)
                val selected = scenes.find { it.id == SceneItem.getScenario1Selection() }
                arrayOf(scenes, 3, selected, -1)
            }

            2 -> {
                val scenes = getScenes(2)
                val selected =
                    scenes.find { it.id == SceneItem.getScenario2Selection(recommendedHairId) }
                arrayOf(scenes, 2, selected, recommendedHairId)
            }

            3 -> {
                val scenes = getScenes(3)
                val selected =
                    scenes.find { it.id == SceneItem.getScenario3Selection(recommendedColorId) }
                arrayOf(scenes, 1, selected, recommendedColorId)
            }

            else -> throw IllegalStateException("Invalid scene")
        }
        val actualSpanCount = spanCount as Int
        val actualSelected = selected as SceneItem?
        val actualRecommendedId = recommendedId as Int
        (binding.rv.layoutManager as? GridLayoutManager)?.spanCount = actualSpanCount

        binding.rv.itemAnimator = null
        // Copies every item with a recommend flag set only on the id that matches. Page 1 passes
        // -1 as the recommended id.
        adapter.submitScenes(
            (data as List<SceneItem>).map { it.copy(recommend = it.id == actualRecommendedId) },
            actualSelected
        )
        selectedScene = actualSelected

        // Only page 3 labels the button as confirm, matching goNext, which checks the subscription
        // instead of advancing there.
        binding.tvNext.text =
            getString(if (scene >= 3) R.string.btn_confirm else R.string.btn_next)
        binding.tvTitle.text = when (scene) {
            2 -> getString(R.string.select_today_style)
            3 -> getString(R.string.select_today_tone)
            else -> getString(R.string.select_today_scene)
        }
        PhotoEvents.showFaceShapeQuestion(scene.toString())
    }

    /**
     * The pick stays in memory only. goNext writes it to storage, while back and the start button
     * do not.
     */
    private fun onItemSelected(item: SceneItem) {
        selectedScene = item
        adapter.updateSelection(item)
    }

    private fun onStartClick(view: View) {
        // The second analytics argument tells the buttons apart: "3" for start, "2" for next and
        // "1" for back.
        PhotoEvents.clickFaceShapeQuestion(step.toString(), "3")
        checkSubscription()
    }

    private fun onNextClick(view: View) {
        goNext()
    }

    private fun onBackClick(view: View) {
        goBack()
    }

    /**
     * A VIP level of 2 confirms at once. Other levels go through the daily counter, which is given
     * a limit of 2. A true result shows an ad and then confirms. A false result confirms for a
     * nonzero level and opens the purchase screen for level 0.
     */
    private fun checkSubscription() {
        lifecycleScope.launch {
            // 1. 检查VIP状态
            val vipLevel = PrivilegeUtil.getVipLevel().first()
            if (vipLevel == 2) {
                // VIP用户直接处理，并退出
                confirmSelection()
                return@launch
            }

            val remainderCount = SpUtil.checkAndIncrementDailyCount(
                "KEY_FACE_SHAPE_AI_ASSISTANT_DATE",
                "KEY_FACE_SHAPE_AI_ASSISTANT_COUNT",
                2
            )
            if (remainderCount) {
                // 未超限，执行操作并退出
                showInsertScreenAdThen {
                    confirmSelection()
                }
            } else {
                // 达到或超过限制
                if (vipLevel != 0) { // 检查购买等级
                    confirmSelection()
                } else {
                    openPurchaseFlow()
                }
            }
        }
    }

    private fun openPurchaseFlow() {
        // Results coming back through launcher reach onPurchaseResult. The trailing lambda leads
        // to onPurchaseGranted, which shows an ad and then confirms.
        PurchaseActivity.start(
            requireActivity(),
            launcher,
            "13",
            "2"
        ) {
            onPurchaseGranted()
        }
    }


    private fun goNext() {
        PhotoEvents.clickFaceShapeQuestion(step.toString(), "2")
        // Saving comes first, so on page 3 checkSubscription and confirmSelection see the final
        // pick.
        selectedScene?.let { SceneItem.saveSelectedItem(step, it.id) }
        if (step == 3) {
            checkSubscription()
        } else {
            // Slides the grid 1000 px left over 300 ms. step changes and the page is rebound only
            // in onAnimationEnd, and translationX is reset to 0 so the new page appears in place.
            val animator = ObjectAnimator.ofFloat(binding.rv, "translationX", 0f, -1000f)
            animator.duration = 300
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    binding.rv.translationX = 0f

                    // Caps step at 3 even if several slides were started by repeated taps.
                    if (step < 3) {
                        step++
                        bindScenes(step);
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            animator.start()
        }
    }

    private fun goBack() {
        PhotoEvents.clickFaceShapeQuestion(step.toString(), "1")
        // On page 1, back closes the dialog without saving anything. On other pages it slides
        // right and rebinds the previous page.
        if (step == 1) {
            dismiss()
        } else {
            val animator = ObjectAnimator.ofFloat(binding.rv, "translationX", 0f, 1000f)
            animator.duration = 300
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    binding.rv.translationX = 0f

                    if (step > 1) {
                        step--
                        bindScenes(step);
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            animator.start()
        }
    }

    /**
     * Looks up each page's stored selection without a recommended fallback. Missing matches become
     * "WorkCommuting", "formal" and "coolTone".
     */
    fun confirmSelection(isSkip: Boolean = false) {
        val s1Data = getScenes(1)
        val s1Code = s1Data.find { it.id == SceneItem.getScenario1Selection() }
        val s2Data = getScenes(2)
        val s2Code = s2Data.find { it.id == SceneItem.getScenario2Selection() }
        val s3Data = getScenes(3)
        val s3Code = s3Data.find { it.id == SceneItem.getScenario3Selection() }

        // Runs in the fragment's lifecycleScope. If the fragment is destroyed during the delay,
        // the coroutine is cancelled and the callback is not invoked.
        lifecycleScope.launch {
            binding.conScene.visibility = View.INVISIBLE
            binding.conProgress.visibility = View.VISIBLE
            binding.pag.apply {
                setPath("assets://pag/bg_01.pag")
                setScaleMode(3)
                setRepeatCount(-1)
                play()
            }
            binding.pagCenter.apply {
                setPath("assets://pag/photo_making.pag")
                setRepeatCount(-1)
                play()
            }
            // Keeps the progress animation on screen for 1.5 s before handing the codes to the
            // caller.
            delay(1500L)
            onSceneConfirm?.invoke(
                s1Code?.requestCode ?: "WorkCommuting",
                s2Code?.requestCode ?: "formal",
                s3Code?.requestCode ?: "coolTone"
            )
            viewModel.reportFaceShapeEvent()
            // 在 sceneConfirmed 回调结束后,dismiss dialog
            closeLoadingDialog()
            // Allows state loss because this can run after the host has saved its state, for
            // example once the purchase screen returns.
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is set here, and initView and initData rely on it.
        binding = FragmentSceneSelectorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onBackPressed(): Boolean {
        return true
    }
}
