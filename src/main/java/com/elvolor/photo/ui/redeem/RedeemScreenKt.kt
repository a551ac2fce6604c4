package com.elvolor.photo.ui.redeem

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.elvolor.photo.data.Repository
import com.elvolor.photo.data.local.datastore.AppPreferences
import com.elvolor.photo.data.local.datastore.DataStoreUtil
import com.elvolor.photo.ui.faceshape.PagComposeUi
import com.elvolor.photo.ui.wangzhuan.screen.DelayedActionView
import com.elvolor.photo.utils.AndroidUtils
import com.elvolor.photo.utils.DateUtil
import com.elvolor.photo.utils.SpUtil
import com.elvolor.photo.view.AnimatedDialog
import com.elvolor.photo.view.dialogFadeIn
import com.elvolor.photo.view.dialogFadeOut
import com.elvolor.photo.view.dialogScaleIn
import com.elvolor.photo.view.dialogScaleOut
import com.composables.core.rememberDialogState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import com.elvolor.photo.R
import tracking.EventTracker

fun LazyGridScope.addRedeemItems(
    gridItem: List<RedeemVipData>,
    currentGold: Long,
    onExchange: (RedeemVipData) -> Unit,
) {
    items(
        gridItem,
        key = { redeemVipData ->
            getRedeemItemKey(redeemVipData)
        }
    ) { item ->
        RedeemVipItem(item, currentGold, onExchange)
    }
}

/**
 * Grid keys must be unique, so two items with the same goldNeed make Compose throw when the grid
 * is laid out.
 */
fun getRedeemItemKey(redeemVipData: RedeemVipData): Any = redeemVipData.goldNeed

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RedeemScreen(
    vm: RedeemVM = viewModel(),
    scrollToTask: Boolean = false,
    toLuckySpin: () -> Unit,
    toSignIn: () -> Unit,
    toBubble: () -> Unit,
    switchTab: () -> Unit
) {
    LaunchedEffect(Unit) {
        EventTracker.onRedeemScreenShown()
    }
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    val taskListCoordinatesState = remember { mutableStateOf<LayoutCoordinates?>(null) }
    val taskGuideMap = remember { mutableStateMapOf<String, LayoutCoordinates>() }
    val isScrollToTask = rememberUpdatedState(scrollToTask)
    val firstItemScrolled = remember { derivedStateOf { firstItemScrollOffset(listState) } }
    // Codes used on this screen: 0 none, 1 tip, 3 confirm, 4 redeem, 5 load more-gold task, 6
    // delayed action, 9 reopen add-gold dialog, 10 more tasks, 11 task guide, 20..25 VIP
    // durations.
    val dialogState = remember { mutableIntStateOf(0) }
    val priceSelected = remember { mutableStateOf<Any?>(null) }
    val transition = rememberInfiniteTransition()
    val tasksIsBlinking = remember { mutableStateOf(false) }
    // While not blinking the target equals the initial value, so alpha stays at 0. While blinking
    // it swings 0 to 1 over 500 ms and back.
    val blinkAlpha = transition.animateFloat(
        initialValue = 0f,
        targetValue = if (tasksIsBlinking.value) 1f else 0f,
        animationSpec = infiniteRepeatable(tween(500), RepeatMode.Reverse)
    )
    // Keyed on Unit, so this runs only on first composition. A later change to scrollToTask does
    // not scroll again.
    LaunchedEffect(Unit) {
        if (isScrollToTask.value) {
            scrollToTasks(listState, tasksIsBlinking)
        }
    }
    // The flag defaults to true when unset, so the time is recorded only after redeemFlagKey has
    // been written as false.
    LaunchedEffect(Unit) {
        val flag = DataStoreUtil.readValue(AppPreferences.redeemFlagKey, true).first()
        if (!flag) {
            DataStoreUtil.writeValue(AppPreferences.redeemTimeKey, System.currentTimeMillis())
        }
    }
    val moreGoldFingerState = remember { mutableStateOf(false) }
    val goldCount = vm.goldCount.collectAsStateWithLifecycle()
    val showGuide = vm.showGuide.collectAsStateWithLifecycle()
    // These keys are the task names that the guide dialog passes to runTaskAndReset, so they must
    // match the names in taskGuideMap.
    val taskCallbacks = mapOf(
        "lucky_spin" to { onLuckySpinTask(toLuckySpin) },
        "sign_in" to { onSignInTask(toSignIn) },
        "take_gold" to { onTakeGoldTask(coroutineScope, listState, moreGoldFingerState) },
        "bubble" to { onBubbleTask(toBubble) }
    )
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(R.drawable.bg_redeem),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.4423077f)
                .graphicsLayer { applyBackgroundScroll(firstItemScrolled, this) }
        )
    }
    Column(modifier = Modifier.systemBarsPadding().fillMaxSize()) {
        Spacer(modifier = Modifier.height(76.dp))
        val vipTime = vm.vipTime.collectAsStateWithLifecycle()
        val showBannerVipTimeMill = vm.showBannerVipTimeMill.collectAsStateWithLifecycle()
        // The clock is read only when showBannerVipTimeMill changes, so the check below compares
        // against that moment, not the live time.
        val currentTimeMill = remember(showBannerVipTimeMill.value) { System.currentTimeMillis() }
        if (showGuide.value) {
            LaunchedEffect(showBannerVipTimeMill.value) {
                // Marks the chest task only when the banner time has already passed and falls on
                // the same calendar day.
                if (currentTimeMill >= showBannerVipTimeMill.value &&
                    DateUtil.isSameDay(currentTimeMill, showBannerVipTimeMill.value)
                ) {
                    Repository.setTaskState("chest", true)
                }
            }
        }
        val taskState = vm.taskState.collectAsStateWithLifecycle()
        // remember with no keys keeps the vipItems reference from the first composition.
        val vipItems = remember { vm.vipItems }
        val tasks = vm.tasks.collectAsStateWithLifecycle().value
        LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
            redeemListContent(
                showGuide, vipTime, showBannerVipTimeMill, currentTimeMill, goldCount, taskState, vipItems,
                coroutineScope, context, listState, vm, tasksIsBlinking, dialogState, priceSelected,
                taskListCoordinatesState, blinkAlpha, tasks, taskGuideMap, taskCallbacks, this
            )
        }
    }
    val showTaskMask = remember { mutableStateOf(false) }
    val taskGuideDialogState = rememberDialogState(false)
    // Shows the task list guide mask once, after the list has been scrolled to its end
    LaunchedEffect(Unit) {
        // Runs only while the flag is true. The flag is cleared once the mask is shown, so the
        // guide appears at most once.
        if (!SpUtil.getBoolean("SHOW_TASK_LIST_MASK_GUIDE", false)) {
            return@LaunchedEffect
        }
        // Gives the list a frame to lay out, so totalItemsCount reflects the real item count.
        delay(50L)
        listState.scrollToItem(listState.layoutInfo.totalItemsCount - 1)
        // Suspends until the task list has reported its coordinates, so the mask has a target to
        // highlight.
        snapshotFlow { taskListCoordinatesState.value }.filterNotNull().first()
        showTaskMask.value = true
        SpUtil.putBoolean("SHOW_TASK_LIST_MASK_GUIDE", false)
    }
    // While the mask is up, the assignment below keeps the code at 11. That keeps the guide dialog
    // visible on every recomposition.
    taskGuideDialogState.visible = dialogState.intValue == 11
    if (showTaskMask.value) {
        dialogState.intValue = 11
        TaskGuideDialog(
            taskListCoordinatesState.value,
            taskGuideMap,
            taskGuideDialogState,
            { taskName -> runTaskAndReset(taskCallbacks, dialogState, showTaskMask, taskName) },
            { closeTaskMask(dialogState, showTaskMask) }
        )
    }
    // Keyed on the value, so setting it to true again restarts the 2 s window before the finger
    // hides.
    LaunchedEffect(moreGoldFingerState.value) {
        if (moreGoldFingerState.value) {
            delay(2000L)
            moreGoldFingerState.value = false
        }
    }
    if (moreGoldFingerState.value) {
        Box(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
            PagComposeUi(
                Modifier
                    .align(Alignment.TopEnd)
                    .size(180.dp)
                    .graphicsLayer { applyDefaultTranslation(this) },
                "assets://pag/wang_z_finger.pag"
            )
        }
    }
    // The overlay is offset by the same 76 dp as the Spacer above the list, so its top lines up
    // with the list. consumeTouch decides which touches it swallows.
    if (showGuide.value) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding()
                .offset(y = 76.dp)
                .pointerInteropFilter { event -> consumeTouch(event) }
        ) {
            Box(modifier = Modifier.fillMaxSize().clip(RectangleShape)) {
                PagComposeUi(
                    Modifier
                        .align(Alignment.TopEnd)
                        .size(180.dp)
                        .graphicsLayer { applyScrolledTranslation(firstItemScrolled, this) },
                    "assets://pag/wang_z_finger.pag"
                )
            }
        }
    }
    val redeemTipDialogState = rememberDialogState(false)
    redeemTipDialogState.visible = dialogState.intValue == 1
    RedeemTipDialog(
        redeemTipDialogState,
        { index -> onRedeemTipAction(coroutineScope, vm, switchTab, listState, showTaskMask, dialogState, index) },
        { dismissTipDialog(dialogState) }
    )
    // Dialog states 20..25 select a VIP duration to redeem
    val (vipTitle, vipType) = remember(dialogState.intValue) {
        // The type strings do not follow the code order: code 20 (2 hours) maps to "6", and codes
        // 21..25 map to "1".."5".
        when (dialogState.intValue) {
            20 -> Pair<String?, String?>(AndroidUtils.getString(R.string.wangz_vip_2_hour), "6")
            21 -> Pair<String?, String?>(AndroidUtils.getString(R.string.wangz_vip_1_day), "1")
            22 -> Pair<String?, String?>(AndroidUtils.getString(R.string.wangz_vip_7_day), "2")
            23 -> Pair<String?, String?>(AndroidUtils.getString(R.string.wangz_vip_30_day), "3")
            24 -> Pair<String?, String?>(AndroidUtils.getString(R.string.wangz_vip_90_day), "4")
            25 -> Pair<String?, String?>(AndroidUtils.getString(R.string.wangz_vip_365_day), "5")
            else -> Pair<String?, String?>(null, null)
        }
    }
    val vipRedeemDialogState = rememberDialogState(false)
    // The dialog is visible exactly when the code is 20..25, since every other code yields a null
    // title.
    vipRedeemDialogState.visible = vipTitle != null
    VipRedeemDialog(
        vipRedeemDialogState,
        vipTitle ?: "",
        vipType ?: "",
        { index ->
            dismissDialogAndReset(coroutineScope, vipRedeemDialogState, dialogState, listState, showTaskMask, index)
        },
        { dismissVipRedeemDialog(vipRedeemDialogState, dialogState) }
    )
    val redeemConfirmDialogState = rememberDialogState(false)
    redeemConfirmDialogState.visible = dialogState.intValue == 3
    RedeemConfirmDialog(
        redeemConfirmDialogState,
        { onRedeemConfirm(priceSelected, dialogState, coroutineScope) },
        { resetRedeemState(dialogState, priceSelected) }
    )
    val redeemDialogState = rememberDialogState(false)
    redeemDialogState.visible = dialogState.intValue == 4
    AnimatedDialog(
        redeemDialogState,
        dialogFadeIn() + dialogScaleIn(),
        dialogFadeOut() + dialogScaleOut()
    ) {
        RedeemDialogContent(context, coroutineScope, vm, dialogState)
    }
    val dialogAddGoldData = remember { mutableStateOf<DialogAddGoldData?>(null) }
    val addGoldDialogState = rememberDialogState(false)
    // Code 5 loads the more-gold task on IO and then shows the dialog. Code 9 only reopens it with
    // the data already held. If no task comes back, nothing is shown.
    LaunchedEffect(dialogState.intValue) {
        if (dialogState.intValue != 5) {
            if (dialogState.intValue == 9) {
                addGoldDialogState.visible = true
            }
            return@LaunchedEffect
        }
        val moreGoldTask = withContext(Dispatchers.IO) {
            Repository.getMoreGoldTask(context)
        }
        if (moreGoldTask != null) {
            // The reward is fixed at 750. When the task is already done, the second amount drops
            // to 0 and the button offers to get more gold instead of claiming.
            dialogAddGoldData.value = DialogAddGoldData(
                moreGoldTask.taskName,
                goldCount.value,
                750L,
                if (moreGoldTask.isDone) AndroidUtils.getString(R.string.wangz_get_more_gold)
                else AndroidUtils.getString(R.string.wangz_reward_claim_now),
                if (moreGoldTask.isDone) 0L else 750L,
                "+750"
            )
            addGoldDialogState.visible = true
        }
    }
    val addGoldData = dialogAddGoldData.value
    if (addGoldData != null) {
        // The type is recomputed only when the task name changes. take_gold maps to 3, bubble to
        // 4, and any other name to 1.
        val taskType = remember(addGoldData.taskName) {
            when (addGoldData.taskName) {
                "take_gold" -> 3
                "bubble" -> 4
                else -> 1
            }
        }
        AddGoldDialog(
            addGoldDialogState,
            addGoldData.currentGold,
            addGoldData.addGold,
            taskType,
            { AddGoldDialogContent(addGoldData) },
            {
                onAddGoldConfirm(
                    addGoldData, coroutineScope, taskType, dialogState, addGoldDialogState, listState,
                    tasksIsBlinking
                )
            },
            { onAddGoldDismiss(taskType, dialogState, addGoldDialogState) }
        )
    }
    // Code 6 shows a view that acts after 200 ms.
    if (dialogState.intValue == 6) {
        DelayedActionView(200L, { resetIntState(dialogState) }, { onDelayedViewFinish(dialogState) })
    }
    val showRewardDialog = vm.showRewardDialog.collectAsStateWithLifecycle()
    val rewardDialogState = rememberDialogState(false)
    rewardDialogState.visible = showRewardDialog.value
    RewardDialog(
        rewardDialogState,
        { onRewardConfirm(vm, coroutineScope, dialogState) },
        { onRewardDismiss() }
    )
    val moreTaskDialogState = rememberDialogState(false)
    moreTaskDialogState.visible = dialogState.intValue == 10
    MoreTaskDialog(
        moreTaskDialogState,
        { onMoreTaskConfirm(dialogState, coroutineScope, listState, tasksIsBlinking) },
        { dismissMoreTaskDialog(dialogState) }
    )
    // Blinking stops by itself 2 s after it starts. Setting the flag again restarts the timer.
    LaunchedEffect(tasksIsBlinking.value) {
        if (tasksIsBlinking.value) {
            delay(2000L)
            tasksIsBlinking.value = false
        }
    }
    val noticeDialogState = rememberDialogState(false)
    // The dialog stays hidden until the flow emits its first value.
    noticeDialogState.visible = vm.showNoticeDialog.collectAsStateWithLifecycle(false).value
    NoticeDialog(
        noticeDialogState,
        { onNoticeConfirm(coroutineScope, listState) },
        { onNoticeDismiss(coroutineScope) }
    )
}
