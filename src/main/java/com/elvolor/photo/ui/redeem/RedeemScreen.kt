/*
 * Builds the Compose screen where gold is exchanged for VIP time, with a gold header, promo
 * banners, a grid of VIP plans and a task list. RedeemScreen keeps one integer step in
 * dialogState, and each dialog's visibility is derived from that value: 0 none, 1 outfit award, 3
 * confirm exchange, 4 reward ad, 5 and 9 add gold, 6 a short delayed reset, 10 not enough coins,
 * 11 task guide mask, 20 to 25 VIP award. The top-level helper functions mostly set that step,
 * hide a DialogState, or launch a coroutine that scrolls the list or calls the repository. The
 * LazyColumn holds two items, the header and the task list. Scroll helpers rely on that layout:
 * index 1 is the task list. Layout coordinates recorded from the task list feed the guide mask.
 */
package com.elvolor.photo.ui.redeem

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvolor.photo.R
import android.view.MotionEvent
import com.elvolor.photo.data.Repository
import com.elvolor.photo.ui.faceshape.PagComposeUi
import com.elvolor.photo.utils.AppFonts
import kotlinx.coroutines.delay
import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import com.elvolor.photo.utils.AndroidUtils
import com.elvolor.photo.utils.DateUtil
import com.elvolor.photo.utils.ToastUtils
import com.elvolor.photo.view.RewardAdScreen
import com.elvolor.photo.view.tricolorGradient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.elvolor.photo.data.local.datastore.AppPreferences
import com.elvolor.photo.data.local.datastore.DataStoreUtil
import com.elvolor.photo.ui.wangzhuan.screen.DelayedActionView
import com.elvolor.photo.utils.SpUtil
import com.elvolor.photo.view.FullScreenDialog
import com.elvolor.photo.view.enterFadeIn
import com.elvolor.photo.view.enterScaleIn
import com.elvolor.photo.view.exitFadeOut
import com.elvolor.photo.view.exitScaleOut

import com.composables.core.rememberDialogState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import tracking.EventTracker
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import reporting.EventReporter
import kotlin.ranges.coerceIn
import android.graphics.BitmapFactory
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.border
import com.elvolor.photo.view.tricolorGradient as tricolorBrush
import com.composables.core.DialogState
import analytics2.PhotoEvents

// VIP banner with a countdown to the given end time and a claim button.
@Composable
fun BannerVip(
    endTimeMillis: Long,
    onGetVip2Hour: () -> Unit
) {
    // The banner's height comes from its width through this fixed ratio. BannerOutfit uses the
    // same ratio, so swapping one banner for the other keeps the header the same height.
    Box(
        modifier = Modifier.fillMaxWidth().aspectRatio(3.1142857f),
        contentAlignment = Alignment.TopStart
    ) {
        val pagUrl = "assets://pag/banner_vip.pag"
        // The PAG animation fills the whole box and is drawn first, so the title, countdown and
        // claim button in the Row below sit on top of it.
        PagComposeUi.show(modifier = Modifier.fillMaxSize(), resId = pagUrl, scaleMode = 3)
        Row(
            Modifier.fillMaxSize().padding(start = 20.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.wangz_vip_2_hour),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontFamily = AppFonts.boldFontFamily
                )
                Spacer(modifier = Modifier.height(6.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                ) {
                    // The producer loop below reads the end time through this State, so each tick
                    // works out the remaining time from the latest endTimeMillis and not from a
                    // captured copy.
                    val timeMill = rememberUpdatedState(endTimeMillis)
                    // An end time of 0 or less shows no countdown at all, so none of the three
                    // time boxes are composed.
                    if (timeMill.value > 0) {
                        // The first value is worked out here, so the countdown shows the right
                        // time on the first frame. If the end time has already passed, init is 0
                        // or below, the while loop is skipped, and the chest status is set at
                        // once.
                        val init = timeMill.value - System.currentTimeMillis()
                        // Keying on the end time restarts the producer whenever a new end time
                        // arrives, so a later end time starts a fresh countdown.
                        val remainingTime by produceState(
                            initialValue = init,
                            key1 = timeMill.value
                        ) {
                            // Tick once a second until the end time is reached
                            while (value > 0) {
                                delay(1000)
                                // The remaining time is recomputed from the wall clock on every
                                // tick, not decremented. This keeps the countdown right even when
                                // a delay runs longer than one second.
                                value = timeMill.value - System.currentTimeMillis()
                            }
                            // This runs only after the loop exits, that is once the remaining time
                            // is 0 or less, or when the key changes while the loop is still
                            // running.
                            Repository.updateStatus("chest", true)
                        }
                        // The milliseconds are split into the hour, minute and second strings
                        // shown in the three white boxes below.
                        val renderData by derivedStateOf { remainingTime.toRewardTriple() }
                        Text(
                            text = renderData.first,
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontFamily = AppFonts.boldFontFamily,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .widthIn(min = 32.dp).height(20.dp)
                                .clip(RoundedCornerShape(6.dp)).background(Color.White)
                                .wrapContentHeight()
                        )
                        Text(
                            text = ":",
                            color = Color.White,
                            fontSize = 14.sp,
                        )
                        Text(
                            text = renderData.second,
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontFamily = AppFonts.boldFontFamily,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .widthIn(min = 32.dp).height(20.dp)
                                .clip(RoundedCornerShape(6.dp)).background(Color.White)
                                .wrapContentHeight()
                        )
                        Text(
                            text = ":",
                            color = Color.White,
                            fontSize = 14.sp,
                        )
                        Text(
                            text = renderData.third,
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontFamily = AppFonts.boldFontFamily,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .widthIn(min = 32.dp).height(20.dp)
                                .clip(RoundedCornerShape(6.dp)).background(Color.White)
                                .wrapContentHeight()
                        )
                    }

                }
            }
            Spacer(modifier = Modifier.weight(1f))
            Text(
                modifier = Modifier
                    .height(34.dp).widthIn(min = 98.dp)
                    .clip(RoundedCornerShape(50)).background(Color.White)
                    .clickable {
                        // runAction only invokes the callback, so tapping the claim button calls
                        // onGetVip2Hour directly.
                        runAction(onGetVip2Hour)
                    }.wrapContentHeight(),
                text = stringResource(R.string.wangz_click_to_claim),
                color = Color.Black,
                fontSize = 11.sp,
                fontFamily = AppFonts.regularFontFamily,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Integer division drops the leftover milliseconds, and the hours are not wrapped at 24. For
 * example, 3,725,000 ms gives 3725 s, so hour 1, minute 125 / 60 = 2 and second 5, shown as "01",
 * "02", "05". 90,000,000 ms gives 25 hours, shown as "25". Values of 100 hours or more print three
 * digits, because padStart only pads and never cuts.
 */
private fun Long.toRewardTriple(): Triple<String, String, String> {
    // 转成秒
    val totalSeconds = this / 1000

    // 小时
    val hour = totalSeconds / 3600

    // 分钟（求余后 / 60）
    val minute = (totalSeconds % 3600) / 60

    // 秒（求余）
    val second = totalSeconds % 60

    // 转成两位数字符串
    fun Long.fmt(): String = this.toString().padStart(2, '0')

    return Triple(hour.fmt(), minute.fmt(), second.fmt())
}

/**
 * This is the dialog step value that means no dialog is open. Every reset in this screen writes 0.
 */
private const val FLAG_TOAST_SHOW_NONE = 0

/**
 * This is the cancel path of the confirm-exchange dialog. The step goes back to 0 and the chosen
 * plan is cleared, so a later confirm cannot pick up a stale plan.
 */
fun resetRedeemState(flagToastShow: MutableIntState, loadingScene: MutableState<RedeemVipData?>) {
    flagToastShow.intValue = FLAG_TOAST_SHOW_NONE
    loadingScene.value = null
}

fun toRewardTriple(state: State<Long>): Triple<*, *, *> = DateUtil.splitDuration(state.value)

/**
 * This is wired as the reward ad's onClose. Whatever the error code, the step goes back to 0,
 * which hides the step-4 ad dialog.
 */
fun showLoadingFailedToast(context: Context, flagToastShow: MutableIntState, errorCode: Int) {
    // A non-zero code means the reward ad could not be loaded
    if (errorCode != 0) {
        val message = AndroidUtils.getStringRes(R.string.exchange_loading_failed_title)
        ToastUtils.showToast(context, message)
    }
    flagToastShow.intValue = FLAG_TOAST_SHOW_NONE
}

/**
 * The call runs in the given scope, so the earned-reward callback returns at once. flagToastShow
 * is the screen's dialog step and is handed on unchanged.
 */
fun launchRedeemRequest(scope: CoroutineScope, flagToastShow: MutableIntState, vm: RedeemVM) {
    scope.launch { updateDialogByGoldTask(flagToastShow, vm) }
}

fun runAction(onRightClick: () -> Unit) {
    onRightClick()
}

/**
 * showMore is nullable and is compared with true. Both null and false hide the "more gold" pill,
 * and only true shows it.
 */
@Composable
fun GoldItem(
    getGold: Long = 638876L,
    showMore: Boolean? = true,
    onRightClick: () -> Unit = { doNothing() }
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.wangz_my_gold),
                color = Color.White,
                fontSize = 14.sp,
                fontFamily = AppFonts.regularFontFamily
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = "$getGold",
                color = Color.White,
                fontSize = 24.sp,
                fontFamily = AppFonts.boldFontFamily
            )

        }
        Spacer(modifier = Modifier.weight(1f))
        if (showMore == true) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(top = 4.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The pill is aligned to the top end of a full-height box, so it sits level with
                // the "my gold" label and not with the large number. Its whole area, padding
                // included, is the click target.
                Row(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .height(30.dp)
                        .clip(RoundedCornerShape(50))
                        .background(colorResource(R.color.white_alpha_10))
                        .clickable { runAction(onRightClick) }
                        .padding(start = 16.dp, end = 7.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.wangz_more_gold),
                        fontSize = 12.sp,
                        style = TextStyle(brush = tricolorGradient)
                    )
                    Spacer(modifier = Modifier.width(9.dp))
                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_03),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                }
            }
        }
    }
}

/**
 * This is the button content of the add-gold dialog. A nextGold of 0 shows only the text. Any
 * other value adds the ad icon and lets the text wrap to at most three lines within 140dp.
 */
@Composable
fun RowScope.AddGoldRowContent(data: DialogAddGoldData) {
    if (data.nextGold == 0L) {
        Text(
            text = data.btnText,
            color = Color.White,
            fontSize = 18.sp,
            fontFamily = AppFonts.boldFontFamily
        )
    } else {
        Image(
            painter = painterResource(R.drawable.icon_wangz_ad),
            contentDescription = null,
            modifier = Modifier
                .size(18.dp, 16.dp)
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = data.btnText,
            overflow = TextOverflow.Visible,
            maxLines = 3,
            modifier = Modifier.widthIn(max = 140.dp),
            color = Color.White,
            fontSize = 18.sp,
            fontFamily = AppFonts.boldFontFamily
        )
        Spacer(modifier = Modifier.width(4.dp))
    }
}

@Composable
fun RewardMoreCoinButton(context: Context, scope: CoroutineScope, vm: RedeemVM, flagToastShow: MutableIntState) {
    // The context must be an Activity, because RewardAdScreen is given an Activity. With any other
    // Context this cast throws ClassCastException.
    val activity = context as Activity
    RewardAdScreen(
        activity = activity,
        trackingId = "reward_morecoin",
        onEarnedReward = { launchRedeemRequest(scope, flagToastShow, vm) },
        onClose = { errorCode -> showLoadingFailedToast(context, flagToastShow, errorCode) }
    )
}

// One row of the task list: icon, title and subtitle, coin reward and a go / finished badge.
@Composable
private fun TaskItem(
    task: MyTaskData = MyTaskData(
        "lucky_spin",
        0,
        R.drawable.ic_task_lucky_spin,
        R.string.wangz_lucky_spin,
        "0 / 10",
        "600 ~ 1000",
        false
    ),
    onClick : ((MyTaskData) -> Unit)? = null,
){
    // The whole row is clickable and passes its own task to onClick, even when the task is
    // finished. With a null onClick a tap does nothing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(colorResource(id = R.color.col_29282f))
            .clickable {
                onClick?.invoke(task)
            }
            .padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ){
        Image(
            painter = painterResource(id = task.imgResId),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = task.titleResId),
                color = Color.White,
                fontSize = 13.sp,
                fontFamily = AppFonts.boldFontFamily
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = task.content,
                color = colorResource(R.color.white_alpha_50),
                fontSize = 11.sp,
                fontFamily = AppFonts.regularFontFamily
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            Row(
                modifier = Modifier.widthIn(min = 72.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ){
                Image(
                    painter = painterResource(id = R.drawable.ic_coin_1),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = task.gold,
                    color = Color.White,
                    fontSize = 10.sp,
                    fontFamily = AppFonts.boldFontFamily
                )
            }
            Spacer(modifier = Modifier.height(6.dp))
            // Only the badge changes between the two states: a faded "finish" pill, or a gradient
            // "go" pill.
            if (task.isFinish) {
                Text(
                    text = stringResource(id = R.string.wangz_finish),
                    modifier = Modifier
                        .widthIn(min = 72.dp)
                        .height(32.dp)
                        .clip(RoundedCornerShape(50))
                        .background(colorResource(R.color.white_alpha_10))
                        .wrapContentHeight(),
                    color = colorResource(R.color.white_alpha_50),
                    fontSize = 12.sp,
                    fontFamily = AppFonts.boldFontFamily,
                    textAlign = TextAlign.Center
                )
            } else {
                Text(
                    text = stringResource(id = R.string.wangz_go),
                    modifier = Modifier
                        .widthIn(min = 72.dp)
                        .height(32.dp)
                        .clip(RoundedCornerShape(50))
                        .background(tricolorGradient)
                        .wrapContentHeight(),
                    color = Color.White,
                    fontSize = 12.sp,
                    fontFamily = AppFonts.boldFontFamily,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Two banner slots are handled in order. When the VIP flag is on, the VIP banner shows only while
 * remainingTime is at least limitTime, and the outfit banner is never tried. The outfit banner is
 * used only when the VIP flag is off. RedeemScreen passes the banner end time and the time
 * captured when that end time last changed, so an end time already in the past shows no banner.
 */
@Composable
fun RedeemContent(
    showVipBanner: Boolean,
    showOutfitBanner: Boolean,
    remainingTime: Long,
    limitTime: Long,
    goldAmount: Long = 638876,
    goldSelected: Boolean?,
    redeemVipDataList: List<RedeemVipData>,
    onGoldClick: () -> Unit = {},
    onGetVip2Hour: () -> Unit,
    onGetOutfitSucceed: () -> Unit,
    redeemVipClick: (RedeemVipData) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        GoldItem(goldAmount, goldSelected, onGoldClick)
        if (showVipBanner) {
            if (remainingTime >= limitTime) {
                BannerVip(remainingTime, onGetVip2Hour)
            }
        } else if (showOutfitBanner) {
            BannerOutfit(onGetOutfitSucceed = onGetOutfitSucceed)
        }

        // The grid is nested inside a LazyColumn item, so it gets a fixed 292dp height. A
        // vertically scrolling lazy grid measured with unbounded height inside a vertical lazy
        // list throws in Compose. Plans are laid out two per row.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxWidth()
                .height(292.dp),
            contentPadding = PaddingValues(top = 12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            addRedeemItems(redeemVipDataList, goldAmount, redeemVipClick)
        }
    }
}

suspend fun animateScrollToBottomEntry(listState: LazyListState, dv: MutableState<Boolean>) = listState.animateScrollToBottom(dv)

/**
 * The flag turns true only after animateScrollToItem returns, that is once the list has settled on
 * its last item. The item count is read once, before the scroll starts.
 */
private suspend fun LazyListState.animateScrollToBottom(dv: MutableState<Boolean>) {
    val totalItems = layoutInfo.totalItemsCount
    val lastIndex = totalItems - 1
    animateScrollToItem(lastIndex)
    dv.value = true
}

/**
 * Each plan is rendered with the current gold, so ItemVip can tell which plans are affordable.
 * Taps go to onExchange.
 */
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
        ItemVip(currentGold, item, onExchange)
    }
}

/**
 * Lazy grid keys must be unique, so no two plans in the list may share a goldNeed. onRedeemConfirm
 * also finds the plan's index by goldNeed.
 */
fun getRedeemItemKey(redeemVipData: RedeemVipData): Any = redeemVipData.goldNeed

// A task picked through the task-list mask: the mask closes, then the task's action runs.
fun runTaskAndReset(
    callbacks: Map<String, () -> Unit>,
    dialogState: MutableIntState,
    showTaskMask: MutableState<Boolean>,
    taskName: String
) {
    // The mask is closed before the callback runs, so a step the callback sets is not cleared by
    // the reset. A task name with no callback only closes the mask.
    closeTaskMask(dialogState, showTaskMask)
    callbacks[taskName]?.invoke()
}

fun closeTaskMask(dialogState: MutableIntState, showTaskMask: MutableState<Boolean>) {
    resetIntState(dialogState)
    resetFlag(showTaskMask)
}

// After the outfit award: guide to the chest on the Earn tab, or to the task list.
fun onRedeemTipAction(
    scope: CoroutineScope,
    vm: RedeemVM,
    switchTab: () -> Unit,
    listState: LazyListState,
    showTaskMask: MutableState<Boolean>,
    dialogState: MutableIntState,
    index: String
) {
    scope.launch { checkTaskMask(vm, switchTab, listState, showTaskMask, dialogState) }
}

// After a VIP award: the dialog closes and the task list mask is shown.
fun dismissDialogAndReset(
    scope: CoroutineScope,
    vipRedeemDialogState: DialogState,
    dialogState: MutableIntState,
    listState: LazyListState,
    showTaskMask: MutableState<Boolean>,
    index: String
) {
    // The dialog is hidden and the step is reset at once, while the scroll and the mask run later
    // in the launched coroutine.
    dismissVipRedeemDialog(vipRedeemDialogState, dialogState)
    scope.launch { scrollToBottomAndShowMask(listState, showTaskMask) }
}

fun dismissVipRedeemDialog(vipRedeemDialogState: DialogState, dialogState: MutableIntState) {
    // Setting the step to 0 also makes vipTitle null on the next composition, so the visible flag
    // RedeemScreen writes there stays false.
    vipRedeemDialogState.visible = false
    resetIntState(dialogState)
}

// Confirmed exchange: the gold is spent, the VIP time added, and the award dialog of the plan
// (21 for the first plan, 1 day, up to 25) is shown.
fun onRedeemConfirm(priceSelected: MutableState<RedeemVipData?>, dialogState: MutableIntState, scope: CoroutineScope) {
    scope.launch {
        // The plan's position in DataManager.vipPlans is matched by goldNeed and read before
        // applyRedeemVip runs. The second plan, index 1, gives step 22. No match gives -1, which
        // becomes step 20.
        val index = DataManager.vipPlans.indexOfFirst { it.goldNeed == priceSelected.value?.goldNeed }
        applyRedeemVip(priceSelected)
        dialogState.intValue = 21 + index
    }
}

// The 2-hour VIP is claimed from its dialog as from its banner.
fun onRewardConfirm(vm: RedeemVM, scope: CoroutineScope, dialogState: MutableIntState) {
    // The step is set before the reward call is launched, so the award dialog opens without
    // waiting for the repository.
    dialogState.intValue = 20
    scope.launch { Repository.takeBoxReward() }
}

// The finger pointing at the "More coins" button.
fun applyDefaultTranslation(graphicsLayer: GraphicsLayerScope) {
    with(graphicsLayer) {
        // The offset is measured from the top end of a 180dp box, so the finger is moved 60dp
        // right and 20dp down from the screen's top-right corner below the system bars.
        translationX = 60.dp.toPx()
        translationY = 20.dp.toPx()
    }
}

// The finger pointing at the 2-hour VIP banner's claim button; it follows the list's scroll.
fun applyScrolledTranslation(scrollOffset: State<Float>, graphicsLayer: GraphicsLayerScope) {
    with(graphicsLayer) {
        translationX = 60.dp.toPx()
        // At a scroll offset of 0 the finger sits 100dp down. For each pixel the first visible
        // item is scrolled, it moves up one pixel. firstVisibleItemScrollOffset counts within the
        // first visible item only, so it starts again from 0 once the header item leaves the
        // screen.
        translationY = 100.dp.toPx() - scrollOffset.value
    }
}

// The guide finger swallows no touch, so the banner under it stays tappable.
fun consumeTouch(event: MotionEvent): Boolean = false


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
    // Keyed on Unit, the shown event is reported once each time the screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        EventTracker.onRedeemScreenShown()
    }
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // This holds the task list's layout coordinates, written by renderTaskList on each layout
    // pass. It stays null until the list has been laid out, which the guide-mask effect waits for.
    val taskListCoordinatesState = remember { mutableStateOf<LayoutCoordinates?>(null) }
    // Each task row's coordinates are stored under its taskName, so the guide mask can find the
    // rows. A repeated name overwrites the earlier entry.
    val taskGuideMap = remember { mutableStateMapOf<String, LayoutCoordinates>() }
    val isScrollToTask = rememberUpdatedState(scrollToTask)
    // The derived State changes only when the first item's scroll offset changes. It is
    // remembered, so the header and the guide finger read one shared object.
    val firstItemScrolled = remember { derivedStateOf { firstItemScrollOffset(listState) } }
    // This is the single step switch for all dialogs on the screen. 0 means none is open.
    val dialogState = remember { mutableIntStateOf(0) }
    // The plan tapped in the grid, kept here so the confirm dialog can redeem it. It is set only
    // when the gold is enough.
    val priceSelected = remember { mutableStateOf<RedeemVipData?>(null) }
    val transition = rememberInfiniteTransition()
    val tasksIsBlinking = remember { mutableStateOf(false) }
    // When no blink is running, both start and target are 0, so the alpha stays 0. Once blinking
    // turns on, the target becomes 1 and the alpha swings between 0 and 1 every 500 ms.
    val blinkAlpha = transition.animateFloat(
        initialValue = 0f,
        targetValue = if (tasksIsBlinking.value) 1f else 0f,
        animationSpec = infiniteRepeatable(tween(500), RepeatMode.Reverse)
    )
    LaunchedEffect(Unit) {
        if (isScrollToTask.value) {
            // This suspends until the list reports at least one item, so the scroll below has
            // something to scroll to.
            snapshotFlow { listState.layoutInfo.totalItemsCount }.first { it > 0 }
            scrollTasksIntoView(listState, tasksIsBlinking)
        }
    }
    LaunchedEffect(Unit) {
        // The flag defaults to true when it has not been written yet. While it is stored as false,
        // every entry to the screen overwrites redeemTimeKey with the current time.
        val flag = DataStoreUtil.readValue(AppPreferences.redeemFlagKey, true).first()
        if (!flag) {
            DataStoreUtil.writeValue(AppPreferences.redeemTimeKey, System.currentTimeMillis())
        }
    }
    // This turns on the finger animation pointing at the more-gold pill. The effect further down
    // turns it off again after 2 seconds.
    val moreGoldFingerState = remember { mutableStateOf(false) }
    // The restTime flow is used as the gold amount everywhere on this screen, including the
    // affordability check in redeemVipClick.
    val goldCount = vm.restTime.collectAsStateWithLifecycle()
    val showGuide = vm.awardStateFlow.collectAsStateWithLifecycle()
    // This map is rebuilt on every recomposition. Its keys must match MyTaskData.taskName, because
    // task rows and the guide mask look callbacks up by that name. Any other name does nothing.
    val taskCallbacks = mapOf(
        "lucky_spin" to { onLuckySpinTask(toLuckySpin) },
        "sign_in" to { onSignInTask(toSignIn) },
        "take_gold" to { onTakeGoldTask(coroutineScope, listState, moreGoldFingerState) },
        "bubble" to { onBubbleTask(toBubble) }
    )
    // The background image is drawn behind the list. applyHeaderScroll moves it up with the scroll
    // and fades it out.
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(R.drawable.bg_redeem),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.4423077f)
                .graphicsLayer { applyHeaderScroll(firstItemScrolled) }
        )
    }
    Column(modifier = Modifier.systemBarsPadding().fillMaxSize()) {
        // This 76dp top gap matches the 76dp offset of the guide-finger overlay below, so the
        // finger's translation is measured from the top of the list.
        Spacer(modifier = Modifier.height(76.dp))
        val showOutfitBanner = vm.outfitBannerFlow.collectAsStateWithLifecycle()
        val showBannerVipTimeMill = vm.goldStateFlow.collectAsStateWithLifecycle()
        // The current time is captured only when the banner end time changes, not on every frame.
        // It is passed on as limitTime, so the VIP banner shows only if its end time is not
        // earlier than this captured moment.
        val currentTimeMill = remember(showBannerVipTimeMill.value) { System.currentTimeMillis() }
        if (showGuide.value) {
            LaunchedEffect(showBannerVipTimeMill.value) {
                // The chest status is set only when the end time has already been reached and
                // falls on the same day as the captured time.
                if (currentTimeMill >= showBannerVipTimeMill.value &&
                    DateUtil.isSameDay(currentTimeMill, showBannerVipTimeMill.value)
                ) {
                    Repository.updateStatus("chest", true)
                }
            }
        }
        val taskState = vm.goldTaskFlow.collectAsStateWithLifecycle()
        // The plan list is read from the ViewModel once, when this call first composes. If
        // vm.taskList is later replaced, the grid keeps the first list.
        val vipItems = remember { vm.taskList }
        val tasks = vm.taskListFlow.collectAsStateWithLifecycle().value
        LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
            // The arguments go in by position. showGuide is used as the VIP banner flag, taskState
            // as the more-gold pill flag, vipItems as the plan grid, tasksIsBlinking as the blink
            // trigger, priceSelected as the pending plan, and blinkAlpha as the task list overlay
            // alpha.
            buildRedeemList(
                showGuide, showOutfitBanner, showBannerVipTimeMill, currentTimeMill, goldCount, taskState, vipItems,
                coroutineScope, context, listState, vm, tasksIsBlinking, dialogState, priceSelected,
                taskListCoordinatesState, blinkAlpha, tasks, taskGuideMap, taskCallbacks
            )
        }
    }
    val showTaskMask = remember { mutableStateOf(false) }
    val taskGuideDialogState = rememberDialogState(false)
    // Shows the task list guide mask once, after the list has been scrolled to its end
    LaunchedEffect(Unit) {
        // The guide runs only when the stored flag is true, and a missing flag counts as false.
        // The flag is written back to false after the mask shows, so the guide appears once until
        // something sets it true again.
        if (!SpUtil.getBoolean("SHOW_TASK_LIST_MASK_GUIDE", false)) {
            return@LaunchedEffect
        }
        delay(50L)
        // The list jumps to its last item without animation, so the task list gets laid out and
        // its coordinates are recorded.
        listState.scrollToItem(listState.layoutInfo.totalItemsCount - 1)
        // This suspends until renderTaskList has reported coordinates at least once. Only then is
        // the mask shown, so it has a target to outline.
        snapshotFlow { taskListCoordinatesState.value }.filterNotNull().first()
        showTaskMask.value = true
        SpUtil.putBoolean("SHOW_TASK_LIST_MASK_GUIDE", false)
    }
    // The mask dialog's visibility is tied to step 11 on every composition.
    taskGuideDialogState.visible = dialogState.intValue == 11
    if (showTaskMask.value) {
        // While showTaskMask is true, every recomposition writes 11 back into the step. Any other
        // step set in the meantime is overwritten until closeTaskMask clears both values.
        dialogState.intValue = 11
        TaskGuideMask(
            taskListCoordinatesState.value,
            taskGuideMap,
            taskGuideDialogState,
            { taskName -> runTaskAndReset(taskCallbacks, dialogState, showTaskMask, taskName) },
            { closeTaskMask(dialogState, showTaskMask) }
        )
    }
    // Keyed on the flag, so showing the finger again starts a fresh 2-second timer.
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
    // This overlay is placed 76dp down, matching the list's top gap. pointerInteropFilter returns
    // false for every event, so touches pass through it.
    if (showGuide.value) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding()
                .offset(y = 76.dp)
                .pointerInteropFilter { event -> consumeTouch(event) }
        ) {
            // The finger is translated in a graphics layer, which can draw outside its bounds.
            // Clipping this box to a rectangle hides the part of the finger that scrolls above the
            // list's top edge.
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
    // Step 1 opens the outfit award dialog. It is set by the outfit banner's claim button and by
    // onRefreshRedeem.
    redeemTipDialogState.visible = dialogState.intValue == 1
    DialogAwardOutfit(
        redeemTipDialogState,
        { index -> onRedeemTipAction(coroutineScope, vm, switchTab, listState, showTaskMask, dialogState, index) },
        { resetIntState(dialogState) }
    )
    // Dialog states 20..25 select a VIP duration to redeem
    val (vipTitle, vipType) = remember(dialogState.intValue) {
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
    // The VIP award dialog is visible exactly when a title was found, that is for steps 20 to 25.
    vipRedeemDialogState.visible = vipTitle != null
    DialogAwardVip(
        vipRedeemDialogState,
        vipTitle ?: "",
        vipType ?: "",
        { index ->
            dismissDialogAndReset(coroutineScope, vipRedeemDialogState, dialogState, listState, showTaskMask, index)
        },
        { dismissVipRedeemDialog(vipRedeemDialogState, dialogState) }
    )
    val redeemConfirmDialogState = rememberDialogState(false)
    // Step 3 is set by redeemVipClick only when the gold covers the plan. Confirming then turns it
    // into step 21 or higher.
    redeemConfirmDialogState.visible = dialogState.intValue == 3
    DialogConfirmExchange(
        redeemConfirmDialogState,
        { onRedeemConfirm(priceSelected, dialogState, coroutineScope) },
        { resetRedeemState(dialogState, priceSelected) }
    )
    val redeemDialogState = rememberDialogState(false)
    // Step 4 hosts the reward ad full screen. It is reached through setTakeGoldState, and the ad's
    // onClose brings the step back to 0.
    redeemDialogState.visible = dialogState.intValue == 4
    FullScreenDialog(
        redeemDialogState,
        enterFadeIn + enterScaleIn,
        exitFadeOut + exitScaleOut
    ) {
        RewardMoreCoinButton(context, coroutineScope, vm, dialogState)
    }
    val dialogAddGoldData = remember { mutableStateOf<DialogAddGoldData?>(null) }
    val addGoldDialogState = rememberDialogState(false)
    // Step 9 only reopens the add-gold dialog with the data already built. Step 5 loads the next
    // more-gold task and builds new data. Every other step leaves the dialog as it is, because
    // hiding is done by onRedeemClick and onRedeemCancel.
    LaunchedEffect(dialogState.intValue) {
        if (dialogState.intValue != 5) {
            if (dialogState.intValue == 9) {
                addGoldDialogState.visible = true
            }
            return@LaunchedEffect
        }
        // The task lookup runs on the IO dispatcher. A null result leaves the dialog closed and
        // the step still at 5.
        val moreGoldTask = withContext(Dispatchers.IO) {
            moreGoldTask(context)
        }
        if (moreGoldTask != null) {
            // The total is the gold at this moment, and 750 is added. When the task is hidden, the
            // button text asks for more gold and the amount in the next argument is 0, not 750.
            dialogAddGoldData.value = DialogAddGoldData(
                moreGoldTask.taskName,
                goldCount.value,
                750L,
                if (moreGoldTask.isHide) AndroidUtils.getString(R.string.wangz_get_more_gold)
                else AndroidUtils.getString(R.string.wangz_reward_claim_now),
                if (moreGoldTask.isHide) 0L else 750L,
                "+750"
            )
            addGoldDialogState.visible = true
        }
    }
    val addGoldData = dialogAddGoldData.value
    if (addGoldData != null) {
        // The task type is recomputed only when the task name changes: take_gold gives 3, bubble
        // gives 4, and any other name gives 1. It is passed on to the claim and cancel handlers as
        // the event index.
        val taskType = remember(addGoldData.taskName) {
            when (addGoldData.taskName) {
                "take_gold" -> 3
                "bubble" -> 4
                else -> 1
            }
        }
        DialogAddGold(
            addGoldDialogState,
            addGoldData.totalGold,
            addGoldData.addGold,
            taskType,
            { AddGoldRowContent(addGoldData) },
            {
                onRedeemClick(
                    addGoldData, coroutineScope, taskType, dialogState, addGoldDialogState, listState,
                    tasksIsBlinking
                )
            },
            { onRedeemCancel(taskType, dialogState, addGoldDialogState) }
        )
    }
    if (dialogState.intValue == 6) {
        // Both callbacks of the delayed view return the step to 0, so step 6 always ends in no
        // dialog.
        DelayedActionView(200L, { resetIntState(dialogState) }, { resetIntState(dialogState) })
    }
    val showRewardDialog = vm.isShow2HourVipDialog().collectAsStateWithLifecycle(false)
    val rewardDialogState = rememberDialogState(false)
    // This dialog is driven by its own ViewModel flow and not by the step. Confirming it sets step
    // 20, which opens the VIP award dialog as well.
    rewardDialogState.visible = showRewardDialog.value
    DialogVip2Hour(
        rewardDialogState,
        { onRewardConfirm(vm, coroutineScope, dialogState) },
        { doNothing() }
    )
    val moreTaskDialogState = rememberDialogState(false)
    // Step 10 is set when a tapped plan costs more gold than is held. Confirming scrolls to the
    // task list and makes it blink.
    moreTaskDialogState.visible = dialogState.intValue == 10
    DialogNotEnoughCoins(
        moreTaskDialogState,
        { dismissAndScrollToTasks(dialogState, coroutineScope, listState, tasksIsBlinking) },
        { resetStep(dialogState) }
    )
    // Each time blinking turns on it stops after 2 seconds, which brings blinkAlpha back to a
    // target of 0.
    LaunchedEffect(tasksIsBlinking.value) {
        if (tasksIsBlinking.value) {
            delay(2000L)
            tasksIsBlinking.value = false
        }
    }
    val noticeDialogState = rememberDialogState(false)
    // The tutorial's visibility follows the dialogDismissed flow, which starts as false until the
    // flow emits. Its second callback moves on to the outfit award dialog.
    noticeDialogState.visible = vm.dialogDismissed.collectAsStateWithLifecycle(false).value
    TutorialDialog(
        noticeDialogState,
        { doNothing() },
        { onRefreshRedeem(vm, coroutineScope, dialogState) }
    )
}

fun doNothing() {
}

/**
 * The step is cleared first, so the dialog hides right away. The blink starts only after the
 * animated scroll to item 1, the task list, has finished.
 */
fun dismissAndScrollToTasks(
    step: MutableIntState,
    scope: CoroutineScope,
    listState: LazyListState,
    pendingGold: MutableState<Boolean>
) {
    step.intValue = 0
    scope.launch {
        listState.animateScrollToItem(1)
        pendingGold.value = true
    }
}

fun resetStep(step: MutableIntState) {
    step.intValue = 0
}

fun scrollToTop(scope: CoroutineScope, listState: LazyListState) {
    scope.launch {
        listState.animateScrollToItem(0)
    }
}

/**
 * Each task handler reports its own code before running the navigation: "1" for lucky spin, "5"
 * for sign-in, "4" for bubble.
 */
fun onLuckySpinTask(toLuckySpin: () -> Unit) = reportTask1AndRun(toLuckySpin)

fun onSignInTask(toSignIn: () -> Unit) = reportTask5AndRun(toSignIn)

fun onBubbleTask(toBubble: () -> Unit) = reportTask4AndRun(toBubble)

/**
 * The take_gold task does not navigate away. It runs a scroll and shows the more-gold finger from
 * a coroutine.
 */
fun onTakeGoldTask(scope: CoroutineScope, listState: LazyListState, moreGoldFingerState: MutableState<Boolean>) {
    scope.launch { scrollToTopAndShowMoreGold(listState, moreGoldFingerState) }
}

fun startBackgroundTask(scope: CoroutineScope) {
    scope.launch { }
}

fun reportTask1AndRun(action: () -> Unit) {
    EventReporter.report("1")
    action()
}

fun reportTask5AndRun(action: () -> Unit) {
    EventReporter.report("5")
    action()
}

fun scrollToTaskList(scope: CoroutineScope, listState: LazyListState, pendingGold: MutableState<Boolean>) {
    scope.launch {
        listState.animateScrollToItem(1)
        pendingGold.value = true
    }
}

fun reportTask4AndRun(action: () -> Unit) {
    EventReporter.report("4")
    action()
}

/** Moves the header up with the scroll offset and fades it out over the first 260dp. */
fun GraphicsLayerScope.applyHeaderScroll(scrollOffset: State<Float>) {
    // Example: at a density of 3, 260dp is 780px. A scroll offset of 390px moves the image up
    // 390px and gives alpha 0.5. Any offset of 780px or more gives alpha 0.
    translationY = -scrollOffset.value
    alpha = 1f - (scrollOffset.value / 260.dp.toPx()).coerceIn(0f, 1f)
}

fun firstItemScrollOffset(listState: LazyListState): Float =
    listState.firstVisibleItemScrollOffset.toFloat()

/**
 * Exactly two items are added, the header at index 0 and the task list at index 1. The scroll
 * helpers in this file target those indexes.
 */
fun LazyListScope.buildRedeemList(
    showVipBanner: State<Boolean>,
    showOutfitBanner: State<Boolean>,
    remainingTimeState: State<Long>,
    limitTime: Long,
    goldAmount: State<Long>,
    goldSelectedState: State<Boolean?>,
    redeemVipDataList: List<RedeemVipData>,
    scope: CoroutineScope,
    context: Context,
    listState: LazyListState,
    vm: RedeemVM,
    pendingGold: MutableState<Boolean>,
    step: MutableIntState,
    pendingVipGold: MutableState<RedeemVipData?>,
    btnYPositionPx: MutableState<LayoutCoordinates?>,
    bgAlpha: State<Float>,
    taskListRuntime: List<MyTaskData>,
    positions: SnapshotStateMap<String, LayoutCoordinates>,
    callbacks: Map<String, () -> Unit>
) {
    item {
        // The States are read inside the item's content, so changes to them recompose this item.
        val showVipBannerValue = showVipBanner.value
        val showOutfitBannerValue = showOutfitBanner.value
        val goldAmountValue = goldAmount.value
        val remainingTime = remainingTimeState.value
        val goldSelected = goldSelectedState.value
        // The lambda is remembered against the scope, context and list state. It also captures
        // pendingGold and step, which are remembered objects that keep their identity across
        // recompositions.
        val onGoldClick = remember(scope, context, listState) {
            {
                scope.launch {
                    // With more-gold claims left today this plays the "more gold" ad (step 4);
                    // once they are used up the task list is scrolled to and blinks.
                    checkTakeGoldAndScroll(listState, pendingGold, step, context)
                }
                // The explicit Unit makes the lambda's type () -> Unit, not () -> Job, which is
                // what RedeemContent's onGoldClick expects.
                Unit
            }
        }
        val onGetVip2Hour = remember(scope) {
            {
                // This does the same as onRewardConfirm: step 20 opens the two-hour VIP award
                // dialog, and the box reward is taken in the background.
                step.intValue = 20
                scope.launch { Repository.takeBoxReward() }
                Unit
            }
        }
        val onGetOutfitSucceed = remember {
            {
                // Step 1 opens the outfit award dialog right after the banner's claim button is
                // tapped.
                step.intValue = 1
            }
        }
        val redeemVipClick = remember(vm) {
            { redeemVipData: RedeemVipData ->
                val currentGoldValue = vm.restTime.value
                val requiredGold = redeemVipData.goldNeed
                // Not enough gold: switch to the insufficient-gold step, otherwise confirm the redeem
                if (currentGoldValue < requiredGold) {
                    // Example: holding 15,000 gold and tapping a plan that needs 18,000 gives step
                    // 10. Holding 20,000 stores the plan and gives step 3. Equal amounts count as
                    // enough.
                    step.intValue = 10
                } else {
                    pendingVipGold.value = redeemVipData
                    step.intValue = 3
                }
            }
        }
        RedeemContent(
            showVipBannerValue,
            showOutfitBannerValue,
            remainingTime,
            limitTime,
            goldAmountValue,
            goldSelected,
            redeemVipDataList,
            onGoldClick,
            onGetVip2Hour,
            onGetOutfitSucceed,
            redeemVipClick
        )
    }
    item {
        // This is item 1 of the list, the target of every scroll to the task list.
        renderTaskList(btnYPositionPx, bgAlpha, taskListRuntime, positions, callbacks)
    }
}

/**
 * The outer Box records its coordinates for the guide mask. Each task row records its own
 * coordinates under its taskName, and both are rewritten on every layout pass. The overlay image
 * uses matchParentSize, so it covers the box without changing its size, and its alpha comes from
 * the blink animation.
 */
@Composable
fun LazyItemScope.renderTaskList(
    btnYPositionPx: MutableState<LayoutCoordinates?>,
    bgAlpha: State<Float>,
    taskListRuntime: List<MyTaskData>,
    positions: SnapshotStateMap<String, LayoutCoordinates>,
    callbacks: Map<String, () -> Unit>
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { cords -> btnYPositionPx.value = cords },
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(18.dp))
            Text(
                text = stringResource(id = R.string.wangz_my_task_list),
                color = Color.White,
                fontSize = 14.sp,
                fontFamily = AppFonts.regularFontFamily
            )
            Spacer(modifier = Modifier.height(15.dp))
            taskListRuntime.forEach {
                Box(
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .onGloballyPositioned { cords ->
                            positions[it.taskName] = cords
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    TaskItem(
                        task = it,
                        onClick = { task -> callbacks[task.taskName]?.invoke() }
                    )
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
        }
        Image(
            modifier = Modifier
                .matchParentSize()
                .graphicsLayer {
                    // The alpha is read inside the graphicsLayer block, so each blink frame
                    // updates only the layer and does not recompose the list.
                    alpha = bgAlpha.value
                },
            painter = painterResource(id = R.drawable.bg_not_enough_coins),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
    }
}

@Composable
fun BannerOutfit(
    modifier: Modifier = Modifier,
    portraitId: Int? = null,
    onGetOutfitSucceed: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The portrait is decoded only when portraitId changes, not on every recomposition. A null id
    // gives no list, and the animation then gets no portraits.
    val portraitBitmaps = remember(portraitId) {
        portraitId?.let {
            listOf(
                1 to BitmapFactory.decodeResource(context.resources, it)
            )
        }
    }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(3.1142857f),
        contentAlignment = Alignment.TopStart,
    ) {
        PagComposeUi.show(
            modifier = Modifier.fillMaxSize(),
            assetsPath = "pag/banner_outfit.pag",
            pagAlignment = 3,
            portraitBitmaps = portraitBitmaps?.takeIf { it.isNotEmpty() },
        )
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 22.dp, end = 16.dp, bottom = 15.dp),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.wangz_vip_hair_recommendation),
                    fontSize = 11.sp,
                    color = Color.White,
                    fontFamily = AppFonts.boldFontFamily
                )
                Spacer(modifier = Modifier.height(7.dp))
                // A dollar sign followed by a digit does not start a Kotlin string template, so
                // this shows the literal text "$0.1".
                Text(
                    text = "$0.1",
                    fontSize = 16.sp,
                    color = Color.White,
                    fontFamily = AppFonts.boldFontFamily
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                modifier = Modifier
                    .height(34.dp)
                    .widthIn(min = 98.dp)
                    .clip(RoundedCornerShape(50))
                    .background(Color.White)
                    .clickable {
                        // The banner is dismissed in a coroutine, while the success callback runs
                        // at once without waiting for it. The award dialog therefore opens before
                        // the dismissal finishes.
                        scope.launch { dismissOutfitBannerAtRedeem() }
                        onGetOutfitSucceed()
                    }
                    .wrapContentHeight(),
                text = stringResource(R.string.wangz_click_to_claim),
                fontSize = 11.sp,
                fontFamily = AppFonts.regularFontFamily,
                color = Color.Black,
                textAlign = TextAlign.Center
            )
        }
    }
}


// Claims the reward: with no further gold step the list is scrolled to the task list and the dialog closes,
// otherwise the "take_gold" task moves the dialog to its next step.
fun onRedeemClick(dialogData: DialogAddGoldData, scope: CoroutineScope, index: Int, dialogState: MutableIntState, sheetState: DialogState, listState: LazyListState, visibleState: MutableState<Boolean>): Unit {
    // A nextGold of 0 means this claim is the last step, so the list scrolls to the tasks and the dialog state
    // goes back to 0; any other value keeps the dialog running.
    if (dialogData.nextGold == 0L) {
        // visibleState only turns true after the scroll to item 1 finishes, because it runs after
        // the suspending call in the same coroutine.
        scope.launch {
            listState.animateScrollToItem(1)
            visibleState.value = true
        }
        // The event's first argument is 3 for a final claim, 1 for a claim with a further step,
        // and 2 for a cancel in onRedeemCancel. The second argument is the task type worked out in
        // RedeemScreen.
        PhotoEvents.clickRewardsSucceedClaim(3, index)
        dialogState.intValue = 0
    } else {
        if (dialogData.taskName == "take_gold") {
            // For take_gold the step moves to 4, the reward ad. For other tasks with a further
            // step, the step keeps its current value.
            setTakeGoldState(dialogState)
        }
        PhotoEvents.clickRewardsSucceedClaim(1, index)
    }
    // The dialog is hidden in both branches. The next step, if any, is carried only by
    // dialogState.
    sheetState.visible = false
    return Unit
}


/**
 * Cancelling always closes the dialog and clears the step, whatever the task was.
 */
fun onRedeemCancel(index: Int, dialogState: MutableIntState, sheetState: DialogState): Unit {
    PhotoEvents.clickRewardsSucceedClaim(2, index)
    dialogState.intValue = 0
    sheetState.visible = false
    return Unit
}

fun resetIntState(state: MutableIntState): Unit {
    state.intValue = 0
    return Unit
}

@Composable
fun ItemVip(
    gold: Long = 638876L,
    vipData: RedeemVipData = RedeemVipData("\$2", 18000L, "VIP 1day", 0L),
    onClick: ((RedeemVipData) -> Unit)? = null
) {
    // The whole card is the click target, and it forwards its plan through invokeItemCallback. The
    // highlight and the text are layered inside this box.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(84.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(colorResource(R.color.col_29282f))
            .border(1.dp, tricolorBrush, RoundedCornerShape(14.dp))
            .clickable { invokeItemCallback(onClick, vipData) }
    ) {
        // Pulsing highlight once the user has enough gold for this item
        if (gold >= vipData.goldNeed) {
            // The transition is created only while the gold covers this plan. Its alpha runs
            // linearly from 0 to 1 over 1000 ms and back.
            val state = rememberInfiniteTransition().animateFloat(
                0.0F,
                1.0F,
                infiniteRepeatable(tween(1000, easing = LinearEasing), RepeatMode.Reverse)
            )
            Image(
                painterResource(R.drawable.bg_item_vip),
                null,
                Modifier.fillMaxSize().graphicsLayer { applyStateAlpha(state, this) },
                contentScale = ContentScale.FillBounds
            )
        }
        // The paddings are start 15dp, top 18dp, end 12dp and bottom 18dp. The price sits at the
        // start, and the period and cost are pushed to the end.
        Row(modifier = Modifier.fillMaxSize().padding(15.dp, 18.dp, 12.dp, 18.dp)) {
            Text(vipData.price, color = Color.White, fontSize = 24.sp, fontFamily = AppFonts.boldFontFamily)
            Spacer(Modifier.weight(1.0F))
            Column(modifier = Modifier.fillMaxHeight(), horizontalAlignment = Alignment.End) {
                Text(
                    vipData.period,
                    fontSize = 11.sp,
                    fontFamily = AppFonts.regularFontFamily,
                    style = TextStyle(brush = tricolorBrush)
                )
                Spacer(Modifier.weight(1.0F))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(painterResource(R.drawable.ic_coin_1), null, Modifier.size(12.dp))
                    Spacer(Modifier.width(4.dp))
                    Text(vipData.goldNeed.toString(), color = Color.White, fontSize = 11.sp, fontFamily = AppFonts.boldFontFamily)
                }
            }
        }
    }
}

fun setTakeGoldState(state: MutableIntState): Unit {
    // Step 4 opens the full-screen reward ad dialog in RedeemScreen.
    state.intValue = 4
    return Unit
}

/**
 * A null callback makes a tap on the card do nothing.
 */
fun invokeItemCallback(function: ((RedeemVipData) -> Unit)?, vipData: RedeemVipData): Unit {
    if (function != null) {
        function.invoke(vipData)
    }
    return Unit
}

/**
 * The tutorial is hidden and the outfit award dialog, step 1, opens at once, while the outfit
 * banner is dismissed later in the coroutine.
 */
fun onRefreshRedeem(vm: RedeemVM, scope: CoroutineScope, state: MutableIntState): Unit {
    vm.hideTutorial()
    scope.launch {
        dismissOutfitBanner()
    }
    state.intValue = 1
    return Unit
}

fun applyStateAlpha(state: State<*>, graphicsLayer: GraphicsLayerScope) {
    graphicsLayer.alpha = readFloatState(state)
}

fun readFloatState(state: State<*>): Float {

    // The State must hold a Number, such as the Float from animateFloat. Any other value makes
    // this cast throw ClassCastException.
    return (state.value as Number).toFloat()
}
