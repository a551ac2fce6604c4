/*
 * Holds the state of a reward screen: an interaction flag, a delayed VIP dialog, a beginner guide,
 * a finger hint, spin overlay events, the gold button highlight, a 120-second button cooldown and
 * the current reward dialog. Each action launches a coroutine in viewModelScope, calls Repository,
 * and writes StateFlows that the UI collects. One-off spin signals go through a SharedFlow
 * instead. The cooldown counter is saved to SpUtil under "UPLOAD_ANALYSIS_TIME" by
 * saveRemainingCooldown and read back by startGoldCoinCooldown. Only one dialog is held at a time:
 * setDialog replaces it and dismissDialog resets it to NoReward.
 */
package com.elvolor.photo.ui.wangzhuan

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.lifecycle.viewModelScope
import com.elvolor.photo.App
import com.elvolor.photo.data.Repository
import com.elvolor.photo.data.local.datastore.AppPreferences
import com.elvolor.photo.data.local.datastore.DataStoreUtil
import com.elvolor.photo.ui.wangzhuan.component.DailySignIn
import com.elvolor.photo.ui.wangzhuan.component.RewardState
import com.elvolor.photo.utils.DateUtil
import com.elvolor.photo.utils.NotificationHelper
import com.elvolor.photo.utils.NotificationType

import com.elvolor.photo.utils.SpUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class WangZViewModel: WangZComposeFragmentVM() {

    /*************************INTERACTIVE注意力点*************************/
    // 是否可以交互
    private val _interactiveState = MutableStateFlow(true)
    val interactiveState: StateFlow<Boolean> = _interactiveState
    fun setInteractive(value: Boolean) {
        // The check only avoids a write; MutableStateFlow would not re-emit an equal value anyway.
        if (_interactiveState.value != value) {
            _interactiveState.value = value
        }
    }

    var showVipDialog = false  // 延迟弹窗
    private var vipDialogJob: Job? = null  // 延迟弹窗任务
    fun show2HourVipDialog() {
        vipDialogJob?.cancel() //如果已有任务，可先取消防止重复
        // After one second it shows Vip2Hour only if no other dialog is up and updatingState is
        // false; otherwise it records the request in showVipDialog. Cancelling the previous job
        // means quick repeated calls end in a single check.
        vipDialogJob = viewModelScope.launch {
            delay(1000L)
            if (dialogState == RewardState.NoReward && !updatingState.value) {
                setDialog(RewardState.Vip2Hour)
            } else {
                showVipDialog = true
            }
        }
    }
    // 新手指南和兑换教程
    private val _beginnerGuideVisible = MutableStateFlow(false)
    val beginnerGuideVisibleFlow: StateFlow<Boolean> = _beginnerGuideVisible
    // 显示新手指南
    fun showBeginnerSGuide() {
        viewModelScope.launch {
            // The stored flag defaults to true, so the guide shows when no value has been saved
            // yet.
            val value = DataStoreUtil.getBooleanFlow(AppPreferences.showRedeemTutorialKey, true).first()
            if (value) {
                _beginnerGuideVisible.value = true
            }
        }
    }
    // 隐藏新手指南
    fun hideBeginnerSGuide() {
        _beginnerGuideVisible.value = false
    }
    //  手指效果
    private val _fingerTipVisible = MutableStateFlow(false)
    val fingerTipVisibleFlow: StateFlow<Boolean> = _fingerTipVisible
    fun showFingerTipTemporarily() {
        // Calls do not cancel each other. With two calls one second apart, the first call's job
        // hides the tip at its 2-second mark, only one second after the second call.
        viewModelScope.launch {
            _fingerTipVisible.value = true
            delay(2000L)
            _fingerTipVisible.value = false
        }
    }

    // Overlay 事件（SharedFlow 更适合 one-off 事件）
    private val overlayEvents = MutableSharedFlow<Boolean>()
    /**
     * There is no replay or buffer, so a value emitted while nothing collects is dropped, and emit
     * suspends until active collectors take it.
     */
    val overlayEventsFlow = overlayEvents.asSharedFlow()
    // 转盘位置
    var spinBounds = mutableStateOf<Pair<Offset?, Size?>>(Pair(Offset.Zero, Size.Zero))

    // 金币按钮冷却剩余秒数
    private val luckySpinCountFlow = MutableStateFlow(0)
    /**
     * Remaining cooldown seconds; 0 means the gold button accepts clicks.
     */
    val luckySpinCountFlow2: StateFlow<Int> = luckySpinCountFlow

    //  金币高光显示
    private val _goldStateFlow = MutableStateFlow<Pair<Boolean, Int>>(Pair(false, 0))
    val goldStateFlow: StateFlow<Pair<Boolean, Int>> = _goldStateFlow


    /*************************** 接口和高级会员弹窗 ***************************/
    // 弹窗状态
    private val _dialogState = MutableStateFlow<RewardState?>(RewardState.NoReward)
    val dialogStateFlow: StateFlow<RewardState?> = _dialogState

    // 当前弹窗
    val dialogState: RewardState?
        get() = dialogStateFlow.value

    private var cooldownJob: Job? = null // 启动倒计时协程并保存引用（用于控制别的不受影响）
    // 总冷却时间120秒
    private val cooldownSeconds = 120

    fun setDialog(type: RewardState) {
        _dialogState.value = type
    }
    fun dismissDialog() {
        _dialogState.value = RewardState.NoReward
    }

    fun onClickGoldButton() {
        viewModelScope.launch {
            // A running cooldown makes the click a no-op.
            if (luckySpinCountFlow.value > 0) return@launch // 已有倒计时中，按钮禁用，不做点击操作
            Repository.clearTasks()
            //  签到奖励,刷新按钮状态
            val pair = Repository.loadLocalRecords()
            _goldStateFlow.value = pair
            // 开始倒计时
            luckySpinCountFlow.value = cooldownSeconds
            // The counter is set to 120 before the loop starts, because startCooldown only ticks
            // while the value is above 0.
            startCooldown()
        }
    }

    // 启动倒计时
    fun startCooldown() {
        // 如果之前已经在倒计时就取消
        cooldownJob?.cancel()
        // One decrement per second, so 120 ends after about two minutes and then the saved key is
        // reset to 0. If the job is cancelled midway, the lines after the loop never run and the
        // saved value stays. Called with the counter at 0, it finishes at once and writes 0.
        cooldownJob = viewModelScope.launch {
            while (luckySpinCountFlow.value > 0) {
                delay(1000L)
                luckySpinCountFlow.value = luckySpinCountFlow.value - 1
            }
            cooldownJob = null
            // 倒计时完成，清除保存的冷却时间
            SpUtil.putInt2("UPLOAD_ANALYSIS_TIME", 0)
        }
    }

    fun startGoldCoinCooldown() {
        viewModelScope.launch {
            // 刷新按钮状态
            val pair = Repository.loadLocalRecords()
            _goldStateFlow.value = pair
            // 未领取金币，不倒计时
            if(pair.first) return@launch
            // 未签到过，不倒计时
            if(pair.second == 0) {
                luckySpinCountFlow.value = 0
                return@launch
            }
            // 领过金币，存在倒计时时间，继续倒计时
            val saveTimeout = SpUtil.getInt2("UPLOAD_ANALYSIS_TIME", 0)
            // A positive saved time, e.g. 45, becomes the counter and is then cleared so it is
            // restored only once. With nothing saved, startCooldown continues the in-memory
            // counter or finishes at once if it is 0.
            if (saveTimeout > 0) {
                luckySpinCountFlow.value = saveTimeout
                SpUtil.putInt2("UPLOAD_ANALYSIS_TIME", 0)
            }
            startCooldown()
        }
    }

    fun saveRemainingCooldown() {
        val remaining = luckySpinCountFlow.value
        // Only a running cooldown is written, so an earlier saved value stays if the counter is
        // already 0.
        if (remaining > 0) {
            SpUtil.putInt2("UPLOAD_ANALYSIS_TIME", remaining)
        }
    }

    // 增加预制的luckySpin
    fun increaseLuckySpinCount() {
        viewModelScope.launch(Dispatchers.IO) {
            Repository.increaseLuckySpinCount()
        }
    }

    // 新的一天刷新转盘状态
    fun refreshLuckySpinIfNewDay() {
        viewModelScope.launch(Dispatchers.IO) {
            Repository.refreshLuckySpinIfNewDay()
            Repository.refreshTakeGoldIfNewDay()
        }
    }

    fun getAllRecords(): Flow<List<DailySignIn>> {
        return Repository.getSignInList()
    }

    // 当天签到奖励金额，默认2000
    suspend fun getRewardAmountByTime(): Long {
        val currentTimeMillis = System.currentTimeMillis()
        val allRecords = getAllRecords().first()
        // Takes the first record dated the same day as now. Without one, the reward is 2000.
        val todayRecord = allRecords.firstOrNull { DateUtil.isSameDay(it.signInTimeMill, currentTimeMillis) }
        return todayRecord?.rewardAmount ?: 2000
    }

    private suspend fun fetchGoldState(): Boolean {
        return Repository.isLuckySpinLimitReached()
    }

    // 点击转盘
    fun triggerSpin(showOverlay: Boolean = false) {
        viewModelScope.launch {
            val numberLimit = fetchGoldState()
            // If the limit is reached, the limit dialog opens instead of a spin. Otherwise
            // increaseLuckySpinCount starts its own IO coroutine and is not awaited before the
            // overlay event is emitted.
            if (numberLimit) {
                setDialog(RewardState.SpinLimitReached)
            } else {
                increaseLuckySpinCount()
                overlayEvents.emit(showOverlay)
            }
        }
    }

    // 未签到时自动弹出签到弹窗
    fun automaticPopUpWindow() {
        viewModelScope.launch(Dispatchers.IO) {
            val isSigned = Repository.hasSignedToday().first()
            // A null result opens nothing; only an explicit false shows the sign-in dialog.
            if (isSigned != null && !isSigned) {
                setDialog(RewardState.SignIn())
            }
        }
    }

    // 签到
    fun signInToday() {
        viewModelScope.launch {
            // Signing in before the lookup lets getRewardAmountByTime find today's record if
            // signInToday stores one; with none it falls back to 2000.
            Repository.signInToday()
            val reward = getRewardAmountByTime()
            Repository.addGold(reward)
        }
    }

    // 宝箱广告看完一次：宝箱进度加一，并按进度发提醒通知
    fun checkUpdateTaskChest() {
        viewModelScope.launch(Dispatchers.IO) {
            Repository.checkUpdateTaskChest()
            // Progress values 1, 2 and 3 map to notifications; any other value sends none.
            val type = when (chestVisible().first().second) {
                1 -> NotificationType.ONE_THIRD
                2 -> NotificationType.TWO_THIRDS
                3 -> NotificationType.COMPLETED
                else -> null
            }
            type?.let { NotificationHelper.showNotificationFor(App.appContext, it) }
        }
    }

    companion object
}
