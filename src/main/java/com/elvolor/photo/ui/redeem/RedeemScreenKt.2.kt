package com.elvolor.photo.ui.redeem

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvolor.photo.R
import com.elvolor.photo.utils.AppFonts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import reporting.EventReporter
import kotlin.ranges.coerceIn

fun doNothing() {
}

fun dismissAndScrollToTasks(
    step: MutableIntState,
    scope: CoroutineScope,
    listState: LazyListState,
    pendingGold: MutableState<Boolean>
) {
    // The step resets right away. pendingGold is set only after the scroll animation to the task
    // list finishes.
    step.intValue = 0
    scope.launch {
        // Index 1 is the task-list item, the second item added by buildRedeemList.
        listState.animateScrollToItem(1)
        pendingGold.value = true
    }
}

fun resetStep(step: MutableIntState) {
    step.intValue = 0
}

fun scrollToTop(scope: CoroutineScope, listState: LazyListState) {
    scope.launch {
        // Index 0 is the header item.
        listState.animateScrollToItem(0)
    }
}

fun startBackgroundTask(scope: CoroutineScope) {
    scope.launch { }
}

fun reportTask1AndRun(action: () -> Unit) {
    // The event is reported before the action runs, so it is recorded even if the action throws.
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
    // Both state reads happen inside the layer block, so scrolling only updates the layer and does
    // not recompose the header.
    translationY = -scrollOffset.value
    // Fades linearly and is clamped to 0..1. At an offset equal to 130dp in pixels, alpha is 0.5.
    // At 260dp or more, alpha stays at 0 instead of going negative.
    alpha = 1f - (scrollOffset.value / 260.dp.toPx()).coerceIn(0f, 1f)
}

/**
 * This is the pixel offset inside the first visible item only. It restarts from 0 whenever a
 * different item becomes first.
 */
fun firstItemScrollOffset(listState: LazyListState): Float =
    listState.firstVisibleItemScrollOffset.toFloat()

fun LazyListScope.buildRedeemList(
    showTopBg: State<Boolean>,
    showScrollToTopButton: State<Boolean>,
    headerOffsetPxState: State<Long>,
    scrollOffset: Long,
    maxScrollPx: State<Long>,
    redeemingState: State<Boolean?>,
    taskList: List<MyTaskData>,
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
        // Reading these states here makes this item recompose when any of them changes.
        val showTopBgValue = showTopBg.value
        val showScrollToTopButtonValue = showScrollToTopButton.value
        val maxScrollPxValue = maxScrollPx.value
        val headerOffsetPx = headerOffsetPxState.value
        val redeeming = redeemingState.value
        val onRedeemClick = remember(scope, context, listState) {
            {
                scope.launch {
                    // Jumps without animation. The step only changes after the list sits at the
                    // header, because both assignments wait inside the coroutine.
                    listState.scrollToItem(0)
                    pendingGold.value = true
                    step.intValue = 1
                }
                Unit
            }
        }
        val onScrollToTopClick = remember(scope) {
            {
                step.intValue = 20
                scope.launch { }
                Unit
            }
        }
        val onScrollToTopDismiss = remember {
            {
                step.intValue = 1
            }
        }
        // Gold is read when the callback runs, not at composition. An amount exactly equal to
        // goldNeed counts as enough.
        val onRedeemDone = remember(vm) {
            { redeemVipData: RedeemVipData ->
                val currentGoldValue = vm.goldStateFlow.value
                val requiredGold = redeemVipData.goldNeed
                // Not enough gold: switch to the insufficient-gold step, otherwise confirm the redeem
                if (currentGoldValue < requiredGold) {
                    step.intValue = 10
                } else {
                    // The chosen item is stored before the step switches to 3, so anything
                    // reacting to step 3 already sees it.
                    pendingVipGold.value = redeemVipData
                    step.intValue = 3
                }
            }
        }
        redeemContent(
            showTopBgValue,
            showScrollToTopButtonValue,
            headerOffsetPx,
            scrollOffset,
            maxScrollPxValue,
            redeeming,
            taskList,
            onRedeemClick,
            onScrollToTopClick,
            onScrollToTopDismiss,
            onRedeemDone
        )
    }
    item {
        renderTaskList(btnYPositionPx, bgAlpha, taskListRuntime, positions, callbacks)
    }
}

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
                        onClickEvent = { task -> callbacks[task.taskName]?.invoke() }
                    )
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
        }
        // Declared after the Column, so the image draws over the whole task list, sized to the
        // Box.
        Image(
            modifier = Modifier
                .matchParentSize()
                .graphicsLayer {
                    // Read inside the layer, so alpha changes only redraw the image.
                    alpha = bgAlpha.value
                },
            painter = painterResource(id = R.drawable.bg_not_enough_coins),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
    }
}
