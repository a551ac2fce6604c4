package com.elvolor.photo.ui.redeem

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import task.TaskData
import com.elvolor.photo.R
import com.elvolor.photo.ui.faceshape.PagComposeUi
import com.elvolor.photo.ui.wangzhuan.component.triColorBrush
import com.elvolor.photo.utils.AppFonts
import com.elvolor.photo.view.FullScreenDialog
import com.elvolor.photo.view.enterFadeIn
import com.elvolor.photo.view.enterScaleIn
import com.elvolor.photo.view.exitFadeOut
import com.elvolor.photo.view.exitScaleOut
import com.composables.core.DialogState

import kotlinx.coroutines.CoroutineScope

fun launchInScope(coroutineScope: CoroutineScope, action: () -> Unit) {
    recordShowTimeAndRun(coroutineScope, action)
}

fun invokeAction2(action: () -> Unit) {
    action()
}

@Composable
fun updateRedeemDialog(dialogState: DialogState, primaryAction: () -> Unit, secondaryAction: () -> Unit) {
    DialogVip2Hour(dialogState, primaryAction, secondaryAction)
}

fun readTaskState(state: State<*>): ProgressInfo {
    // The cast throws if the value is null or is not a ProgressInfo.
    return state.value as ProgressInfo
}

/**
 * Full-screen dimmed overlay that leaves the area of [coordinates] uncovered and shows the task guide above it.
 */
@Composable
fun TaskGuideMask(
    coordinates: LayoutCoordinates?,
    taskCoordinates: Map<String, LayoutCoordinates>,
    dialogState: DialogState,
    onTaskClick: (String) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Without measured coordinates there is no area to uncover, so nothing is shown and the dialog
    // is never opened.
    if (coordinates == null) return
    // Read once per composition in window coordinates. The hole and offsets line up with the
    // target only while the dialog's origin is the window's top-left.
    val positionY = coordinates.positionInWindow().y
    val size = coordinates.size
    val height = size.height.toFloat()
    // Scale and fade are combined, so the overlay both grows and fades in on show, and reverses on
    // dismiss.
    FullScreenDialog(
        dialogState,
        enterScaleIn + enterFadeIn,
        exitScaleOut + exitFadeOut,
        onDismissRequest,
    ) {
        taskGuideContent(taskCoordinates, onTaskClick, onDismissRequest, positionY, size, height)
    }
}

fun storeWindowOffset(state: MutableState<Offset>, cords: LayoutCoordinates) {
    // Writing the state notifies its readers, so a moved target repositions anything positioned
    // from it.
    state.value = cords.positionInWindow()
}

@Composable
fun updateTaskGuideMask(
    coordinates: LayoutCoordinates?,
    taskCoordinates: Map<String, LayoutCoordinates>,
    dialogState: DialogState,
    onTaskClick: (String) -> Unit,
    onDismissRequest: () -> Unit,
) {
    TaskGuideMask(coordinates, taskCoordinates, dialogState, onTaskClick, onDismissRequest)
}

fun invokeCallback2(action: () -> Unit) {
    action()
}

@Composable
fun taskGuideContent(
    taskCoordinates: Map<String, LayoutCoordinates>,
    onTaskClick: (String) -> Unit,
    onDismissRequest: () -> Unit,
    positionY: Float,
    size: IntSize,
    height: Float,
) {
    val handler =
        remember(taskCoordinates, onTaskClick, onDismissRequest) {
            TapTargetHandler(taskCoordinates, onTaskClick, onDismissRequest)
        }
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(colorResource(R.color.black_alpha_90))
                .pointerInput(Unit, handler),
        contentAlignment = Alignment.TopStart,
    ) {
        // Measured height of the guide column, used to place it just above the highlighted area.
        val state = remember { mutableIntStateOf(0) }
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawClearHole(positionY, size, height, this)
        }
        Column(
            modifier =
                Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(start = 25.dp)
                    .align(Alignment.TopCenter)
                    .offset { computeOffsetY(positionY, state, this) }
                    .onGloballyPositioned { storeHeight(state, it) },
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.wangz_task_complete),
                style =
                    TextStyle(
                        brush = triColorBrush,
                        fontSize = 16.sp,
                        fontFamily = AppFonts.boldFontFamily,
                    ),
            )
            // Added to the column's 10 dp spacing, this gives 25 dp between the two headings.
            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = stringResource(R.string.wangz_how_to_get_free_vip),
                style =
                    TextStyle(
                        brush = triColorBrush,
                        fontSize = 12.sp,
                        fontFamily = AppFonts.boldFontFamily,
                    ),
            )
            Spacer(
                modifier =
                    Modifier
                        .size(1.dp, 6.dp)
                        .padding(start = 2.dp)
                        .background(triColorBrush),
            )
            Text(
                text = stringResource(R.string.wangz_step1_click_task_button),
                style =
                    TextStyle(
                        brush = triColorBrush,
                        fontSize = 12.sp,
                        fontFamily = AppFonts.boldFontFamily,
                    ),
            )
            Spacer(
                modifier =
                    Modifier
                        .size(1.dp, 6.dp)
                        .padding(start = 2.dp)
                        .background(triColorBrush),
            )
            Text(
                text = stringResource(R.string.wangz_step2_complete_task_get_coins),
                style =
                    TextStyle(
                        brush = triColorBrush,
                        fontSize = 12.sp,
                        fontFamily = AppFonts.boldFontFamily,
                    ),
            )
        }
        PagComposeUi.showPag(
            modifier =
                Modifier
                    .size(120.dp)
                    .align(Alignment.TopCenter)
                    .offset { computeCenterOffset(positionY, this) }
                    .graphicsLayer { flipRotation(this) },
            path = "assets://pag/wang_z_finger.pag",
            scaleMode = 3,
        )
    }
}

fun resetFlag(state: MutableState<Boolean>) {
    writeFlag(state, false)
}

// Clears the mask over the highlighted row so it shows through the dimmed background.
fun drawClearHole(positionY: Float, size: IntSize, height: Float, drawScope: DrawScope) {
    // The hole always starts at x 0. Its width comes from size and its height from the separate
    // height argument, which callers set to size.height.
    drawScope.drawRect(
        color = Color.Transparent,
        topLeft = Offset(0f, positionY),
        size = Size(size.width.toFloat(), height),
        blendMode = BlendMode.Clear,
    )
}

fun readFlag(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun readIntState(state: MutableIntState): Int {
    return state.intValue
}

fun writeFlag(state: MutableState<Boolean>, flag: Boolean) {
    state.value = flag
}

fun writeIntState(state: MutableIntState, value: Int) {
    state.intValue = value
}

fun readNumberState(state: State<Number>): Int {
    // toInt truncates toward zero, so 2.9 gives 2.
    return state.value.toInt()
}

/**
 * Puts the column's bottom edge on the top of the highlighted area. For example, positionY 600 px
 * with a 220 px column gives y 380. A 700 px column gives y 0.
 */
fun computeOffsetY(positionY: Float, state: MutableIntState, density: Density): IntOffset {
    return with(density) {
        // Both values are pixels, since the stored height comes from LayoutCoordinates.size. The
        // clamp keeps the column from starting above the top of the overlay.
        IntOffset(0, (positionY - readIntState(state)).coerceAtLeast(0f).toInt())
    }
}

fun storeWindowPosition(state: MutableState<Offset>, cords: LayoutCoordinates) {
    state.value = cords.positionInWindow()
}

fun storeHeight(state: MutableIntState, cords: LayoutCoordinates) {
    writeIntState(state, cords.size.height)
}

fun noOp2() {}

/**
 * Places the finger animation halfway between the top of the screen and the target. For example,
 * positionY 600 px gives y 300, and a negative positionY gives 0.
 */
fun computeCenterOffset(positionY: Float, density: Density): IntOffset {
    return with(density) {
        IntOffset(0, (positionY / 2).coerceAtLeast(0f).toInt())
    }
}

@Composable
fun updateTaskButton(
    dialogState: DialogState,
    startColor: Long,
    endColor: Long,
    amount: Int,
    taskData: TaskData,
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
) {
    DialogAddGold(dialogState, startColor, endColor, amount, taskData, primaryAction, secondaryAction)
}

fun flipRotation(scope: GraphicsLayerScope) {
    scope.rotationZ = 180f
}

fun emptyAction() {
}

@Composable
fun updateGuideMask(
    coordinates: LayoutCoordinates?,
    taskCoordinates: Map<String, LayoutCoordinates>,
    dialogState: DialogState,
    onTaskClick: (String) -> Unit,
    onDismissRequest: () -> Unit,
) {
    TaskGuideMask(coordinates, taskCoordinates, dialogState, onTaskClick, onDismissRequest)
}

fun ignoreAction() {
}
