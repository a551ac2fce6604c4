/*
 * Shows two pages in one Compose view, an Earn page with the wheel (index 0) and a Redeem page
 * (index 1), with a tab bar drawn over them. selectedTab is Compose state, so changing it through
 * selectTab or openRedeem recomposes the view to show the other page. scrollToTask is a plain
 * field that is read on that recomposition. initData starts collectors, tied to the view's
 * lifecycle, for the two-hour VIP dialog and the gold-target notice. onResume and onPause bracket
 * the gold cooldown, and onResume also uses up the guide flag set through the companion.
 */
package com.elvolor.photo.ui.wangzhuan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.dialog.BaseFragment
import com.elvolor.photo.R
import com.elvolor.photo.data.Repository
import com.elvolor.photo.ui.redeem.DataManager
import com.elvolor.photo.ui.redeem.RedeemScreen
import com.elvolor.photo.ui.redeem.RedeemVM
import com.elvolor.photo.ui.wangzhuan.component.RequestNotificationPermissionIfNeeded
import com.elvolor.photo.ui.wangzhuan.component.RewardState
import com.elvolor.photo.ui.wangzhuan.screen.BeginnerShowGuide
import com.elvolor.photo.ui.wangzhuan.screen.RewardWheelScreen
import com.elvolor.photo.utils.NotificationHelper
import com.elvolor.photo.utils.NotificationType
import com.elvolor.photo.utils.SpUtil
import kotlinx.coroutines.launch

/**
 * 赚VIP（第4个Tab）：Earn 页是转盘，Redeem 页是金币兑换 VIP 和任务列表。
 */
class WangZComposeFragment : BaseFragment() {

    /**
     * The flag lives in the companion, so a value set before this fragment exists or resumes is
     * still seen; onResume reads it once and clears it.
     */
    companion object {
        // 付费页引导后进入：打开 Earn 页
        private var guideFlag = false

        fun setGuideFlag(flag: Boolean) {
            guideFlag = flag
        }
    }

    private val viewModel: WangZViewModel by viewModels()
    private val redeemVM: RedeemVM by viewModels()

    // 0 Earn, 1 Redeem
    private val selectedTab = mutableIntStateOf(0)

    // Redeem 页打开时是否滚到任务列表
    private var scrollToTask = false

    fun selectTab(index: Int) {
        selectedTab.intValue = index
    }

    /**
     * scrollToTask is a plain field, so setting it alone redraws nothing; it is set before the tab
     * switch, and the recomposition from that switch passes it to RedeemScreen.
     */
    private fun openRedeem(toTasks: Boolean) {
        scrollToTask = toTasks
        selectTab(1)
    }

    override fun initViews() {
    }

    override fun initData() {
        viewModel.checkRestTask()
        viewModel.automaticPopUpWindow()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isShow2HourVipDialog().collect { show ->
                if (show) viewModel.show2HourVipDialog()
            }
        }
        // 金币首次够兑换最便宜的 VIP 时提醒
        viewLifecycleOwner.lifecycleScope.launch {
            // Starts null, so the first gold value only primes the comparison and never notifies.
            var lastGold: Long? = null
            val target = DataManager.vipPlans.minOf { it.goldNeed }
            Repository.getGoldFlow().collect { gold ->
                val before = lastGold
                // Notifies only when gold crosses from below the target to at or above it. With a
                // target of 500, 480 then 520 notifies, but 520 then 600 does not.
                if (before != null && before < target && gold >= target) {
                    NotificationHelper.showNotificationFor(requireContext(), NotificationType.REACH_TARGET)
                }
                lastGold = gold
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the lifecycle of the fragment's view tree is
            // destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setBackgroundColor(android.graphics.Color.BLACK)
            setContent {
                RequestNotificationPermissionIfNeeded()
                val beginnerGuideVisible by viewModel.beginnerGuideVisibleFlow.collectAsState()
                Box(modifier = Modifier.fillMaxSize()) {
                    if (selectedTab.intValue == 0) {
                        RewardWheelScreen(viewModel = viewModel, exchangePage = { openRedeem(it) })
                    } else {
                        RedeemScreen(
                            vm = redeemVM,
                            scrollToTask = scrollToTask,
                            toLuckySpin = { selectTab(0) },
                            toSignIn = {
                                selectTab(0)
                                viewModel.setDialog(RewardState.SignIn())
                            },
                            toBubble = {
                                selectTab(0)
                                viewModel.showFingerTipTemporarily()
                            },
                            switchTab = { selectTab(0) }
                        )
                    }
                    // Drawn after the page so it sits on top. Choosing Redeem here always opens it
                    // without scrolling to the tasks; only the wheel's exchangePage can ask for
                    // the scroll.
                    WangZTabBar(
                        modifier = Modifier.align(Alignment.TopCenter).statusBarsPadding(),
                        tabTitles = listOf(getString(R.string.wangz_tab_1), getString(R.string.wangz_tab_2)),
                        selectedIndex = selectedTab.intValue,
                        onTabSelected = { if (it == 1) openRedeem(false) else selectTab(it) }

                    )
                    // Drawn last, over both the page and the tab bar. Dismissing it hides the
                    // guide and opens Redeem.
                    if (beginnerGuideVisible) {
                        BeginnerShowGuide {
                            viewModel.hideBeginnerSGuide()
                            openRedeem(false)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshLuckySpinIfNewDay()
        viewModel.startGoldCoinCooldown()
        // Cleared first, so the preference write and the switch to Earn happen once for each time
        // the flag is set.
        if (guideFlag) {
            guideFlag = false
            SpUtil.putBoolean2("GUIDE_ROTARY_TASK_GUIDE", false)
            selectTab(0)
        }
    }

    /**
     * Pairs with startGoldCoinCooldown in onResume and saves the cooldown time left while the
     * screen is away.
     */
    override fun onPause() {
        super.onPause()
        viewModel.saveRemainingCooldown()
    }
}
