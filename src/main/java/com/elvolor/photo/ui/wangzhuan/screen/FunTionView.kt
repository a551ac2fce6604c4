/*
 * Draws the Compose pieces of a reward screen: a top bar with an energy counter, sign-in,
 * treasure-chest and gold-bubble entries, a lottery wheel with a spotlight overlay, reward and
 * sign-in dialogs, a beginner guide and flying-coin effects. Data comes in from WangZViewModel
 * state flows and Repository flows, which are collected as Compose state. User actions leave
 * through the lambdas each composable receives, and the reward dialogs also send analytics events.
 * Screen positions are captured with onGloballyPositioned into remembered MutableState or the view
 * model's spinBounds, then handed to the coin animations as packed Offset longs. A coin flight
 * started before layout has run therefore uses Offset.Zero. Many small top-level helpers only
 * read, write or invoke a state or lambda so that the composables can share them.
 */
package com.elvolor.photo.ui.wangzhuan.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.elvolor.photo.R
import com.elvolor.photo.ui.wangzhuan.WangZViewModel
import com.elvolor.photo.ui.wangzhuan.component.DialogTransparent
import kotlinx.coroutines.delay
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.sp

import com.elvolor.photo.ui.wangzhuan.component.triColorBrush
import com.elvolor.photo.utils.AppFonts
import kotlin.math.roundToInt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.produceState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import android.content.Context
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elvolor.photo.data.Repository
import com.elvolor.photo.ui.faceshape.PagComposeUi
import com.elvolor.photo.ui.purchase.PrivilegeUtil
import com.elvolor.photo.ui.wangzhuan.component.noRippleClickable
import com.elvolor.photo.utils.DateUtil
import androidx.compose.foundation.Canvas
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.toSize
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.text.TextStyle
import com.elvolor.photo.ui.faceshape.pagImageAnimateUpdate
import kotlinx.coroutines.launch
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import analytics2.PhotoEvents
import com.elvolor.photo.ui.wangzhuan.component.AdType
import com.elvolor.photo.utils.SpUtil
import androidx.compose.ui.graphics.Shadow


import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.text.style.TextOverflow
import com.elvolor.photo.ui.faceshape.PagAnimation
import com.elvolor.photo.ui.wangzhuan.component.blackBrush

import androidx.constraintlayout.compose.ConstraintLayout
import com.elvolor.photo.ui.redeem.ProgressInfo
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Density
import com.elvolor.photo.ui.wangzhuan.component.DailySignIn
import com.elvolor.photo.ui.wangzhuan.component.SignInStatus
import com.elvolor.photo.ui.wangzhuan.WangZTabBar
import com.elvolor.photo.utils.AndroidUtils
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.min

/**
 * Returns Unit and does nothing; it can be passed wherever a () -> Unit callback is required but
 * no action is wanted.
 */
fun ignoreAction() = Unit

/**
 * Casts the state's value to Boolean?, so a null value comes back as null and callers compare with
 * == true to treat null like false; a value of another type makes the cast throw. Inside this
 * file, a MutableState<Boolean> argument resolves to the private overload further down instead,
 * because that overload is the more specific match.
 */
fun readBooleanState(state: State<*>): Boolean? = state.value as Boolean?

@Composable
fun SpinLimitReachedView(onDismiss: () -> Unit, onGoExchange: () -> Unit) {
    // The same onDismiss closes the dialog and also backs the card's gold button, while
    // onGoExchange is wired only to the VIP text beneath it.
    DialogTransparent(onDismissRequest = onDismiss) {
        spinLimitReachedView(onDismissRequest = onDismiss, closeNext = onGoExchange)
    }
}

/**
 * A plain read of a Boolean state; unlike readBooleanState, it cannot return null.
 */
fun readBooleanFlag(state: MutableState<Boolean>): Boolean = state.value

/**
 * Stores the node's top-left corner in window pixels; recordWindowOffset below does exactly the
 * same.
 */
fun recordPositionInWindow(state: MutableState<Offset>, cords: LayoutCoordinates) {
    state.value = cords.positionInWindow()
}

fun recordWindowOffset(state: MutableState<Offset>, cords: LayoutCoordinates) {
    state.value = cords.positionInWindow()
}

/**
 * Reads through intValue, the primitive accessor of MutableIntState, so no boxed Int is involved.
 */
fun readIntValue(state: MutableIntState): Int = state.intValue

fun writeIntValue(state: MutableIntState, value: Int) {
    state.intValue = value
}

/**
 * Adds one, then calls onLimit only when the new count is exactly 6. Going from 5 to 6 fires it;
 * going from 6 to 7 or from 9 to 10 does not. As long as the count only grows through this method,
 * onLimit fires once.
 */
fun incrementCountAndNotify(onLimit: () -> Unit, state: MutableIntState) {
    writeIntValue(state, readIntValue(state) + 1)
    if (readIntValue(state) == 6) {
        onLimit()
    }
}

/**
 * Runs exactly one of the two lambdas; a null value or any value other than true picks onFalse.
 */
fun invokeIfTrue(onTrue: () -> Unit, onFalse: () -> Unit, state: State<*>) {
    if (readBooleanState(state) == true) {
        onTrue()
    } else {
        onFalse()
    }
}

fun runAction(action: () -> Unit) {
    action()
}

fun noOpAction() = Unit

/**
 * Shows nothing itself: after [delayMillis] it runs [onTimeout], then [onFinish].
 */
@Composable
fun DelayedActionView(delayMillis: Long, onTimeout: () -> Unit, onFinish: () -> Unit) {
    // Keyed on Unit, so the timer starts once when this enters composition and recompositions do
    // not restart it. If it leaves composition before the delay ends, the coroutine is cancelled
    // and neither callback runs. Otherwise onTimeout always runs before onFinish.
    LaunchedEffect(Unit) {
        delay(delayMillis)
        onTimeout()
        onFinish()
    }
}


/**
 * Flies one energy icon along a quadratic curve from startOffset to endOffset, both packed Offset
 * values in pixels. The flight lasts 800 ms and begins after startDelayMillis; the coin then
 * removes itself and calls onAnimationEnd. The icon is placed with absoluteOffset inside a
 * full-size Box, so the offsets line up on screen only when that Box starts at the origin of the
 * space they were measured in.
 */
@Composable
fun FlyingCoinSingle(
    startOffset: Long,
    endOffset: Long,
    startDelayMillis: Long = 0L,
    onAnimationEnd: () -> Unit = ::noOpAction,
) {
    val show = remember { mutableStateOf(true) }
    // Once the flight has ended, show is false and the coin emits nothing, so it disappears
    // without its caller having to remove it.
    if (!readBooleanFlag(show)) return

    val animatable = remember { Animatable(0f) }
    // Control point of the curve: midway between start and end, 300px above the start
    val startX = Float.fromBits((startOffset shr 32).toInt())
    val startY = Float.fromBits(startOffset.toInt())
    val endX = Float.fromBits((endOffset shr 32).toInt())
    val controlOffset = Offset((startX + endX) / 2f, startY - 300f).packedValue

    // Keyed on the progress value, so each new value read during composition builds a fresh
    // derived state; the absoluteOffset lambda reads position during placement.
    val position by remember(animatable.value) {
        derivedStateOf {
            quadraticBezierOffset(animatable, startOffset, controlOffset, endOffset)
        }
    }

    // Waits, animates progress from 0 to 1 with LinearOutSlowInEasing, hides the coin, then
    // notifies. onAnimationEnd never runs if the coin leaves composition first.
    LaunchedEffect(Unit) {
        delay(startDelayMillis)
        animatable.animateTo(1f, tween(800, easing = LinearOutSlowInEasing))
        setSpinFlag(show, false)
        onAnimationEnd()
    }

    // zIndex 999 keeps the coin above the siblings it is drawn with.
    Box(modifier = Modifier
        .fillMaxSize()
        .zIndex(999f)
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_wangz_energy),
            contentDescription = null,
            modifier = Modifier
                .size(25.dp)
                .absoluteOffset { position.toAbsoluteIntOffset(this) }
        )
    }
}

/**
 * Point of the quadratic Bézier start -> control -> end (packed Offset values) at the animation's
 * progress, the same curve flyingCoinSingle draws.
 */
fun quadraticBezierOffset(animatable: Animatable<Float, *>, startOffset: Long, controlOffset: Long, endOffset: Long): Offset {
    // Worked value with start (100, 800), control (70, 500) and end (40, 60) at t = 0.5: the
    // weights 0.25, 0.5 and 0.25 give (25+35+10, 200+250+15) = (70, 465). At t = 0 the result is
    // exactly the start, and at t = 1 exactly the end.
    val t = animatable.value
    val oneMinusT = 1f - t
    return Offset(startOffset) * (oneMinusT * oneMinusT) + Offset(controlOffset) * (2f * oneMinusT * t) + Offset(endOffset) * (t * t)
}

/**
 * Rounds each pixel coordinate to the nearest integer; for example, (70.4, 465.6) becomes (70,
 * 466).
 */
fun Offset.toAbsoluteIntOffset(density: Density): IntOffset = IntOffset(x.roundToInt(), y.roundToInt())


@Composable
fun SignInView(
    viewModel: WangZViewModel,
    showAdFree: Boolean,
    onDismiss: () -> Unit,
    onGo: () -> Unit,
    onConfirm:() -> Unit) {
    // The parameter order maps showAdFree to isSignedIn, onDismiss to onGetMoreClick, onGo to
    // onSignInClick and onConfirm to onVipClick.
    signInView(viewModel, showAdFree, onDismiss, onGo, onConfirm)
}

/**
 * Same as writeFlag(state, false).
 */
fun resetShowFlag(state: MutableState<Boolean>) {
    writeFlag(state, false)
}

fun setSpinFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/* ---------------- 限制次数界面 ---------------- */

@Composable
fun spinLimitReachedView(
    onDismissRequest: () -> Unit,
    closeNext: () -> Unit
) {
    // The two string resources are joined with a line break, so the centred text shows them on two
    // lines.
    val limitText =
        stringResource(R.string.wangz_limit_reached_today) +
                "\n" +
                stringResource(R.string.wangz_try_again_tomorrow)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black_alpha_90)),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .width(310.dp)
                .defaultMinSize(minHeight = 290.dp)
                .background(
                    Color.White,
                    RoundedCornerShape(32.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // A 150 dp image moved up by half its height, so its top half hangs above the card's
            // rounded top edge.
            Image(
                painter = painterResource(id = R.drawable.icon_wangz_number_of_times),
                contentDescription = null,
                modifier = Modifier
                    .size(150.dp)
                    .align(Alignment.TopCenter)
                    .offset(y = (-75).dp)
            )

            Text(
                text = limitText,
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(R.color.col_212730),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.boldFontFamily,
                textAlign = TextAlign.Center
            )

            // Modifier order matters here: size first, then a -45 dp offset and the background,
            // then bottom-centre alignment. Together these place the gradient button 45 dp above
            // the card's bottom edge, clear of the VIP text below it.
            Box(
                modifier = Modifier
                    .size(width = 210.dp, height = 50.dp)
                    .offset(y = (-45).dp)
                    .background(
                        brush = triColorBrush,
                        shape = RoundedCornerShape(32.dp)
                    )
                    .align(Alignment.BottomCenter)
                    .noRippleClickable {
                        // This button only dismisses; the callback passed in from
                        // SpinLimitReachedView is onDismiss.
                        onDismissRequest()
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.wangz_get_more_gold),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.boldFontFamily,
                    textAlign = TextAlign.Center
                )
            }

            // A 30 dp tall tap target on the card's bottom edge, beneath the gradient button.
            Text(
                text = stringResource(R.string.wangz_claim_vip),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .height(30.dp)
                    .noRippleClickable {
                        closeNext()
                    },
                color = colorResource(R.color.col_bbb1be),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * 金币沿二次贝塞尔曲线飞行：起点 -> 控制点 -> 目标点
 */
@Composable
fun flyingCoinSingle(
    startFixedGlobal: Offset,            // 起点
    controlGlobal: Offset,
    targetGlobal: Offset,
    onComplete: () -> Unit
) {
    // Unlike FlyingCoinSingle, this takes the control point from the caller and uses tween's
    // default duration with FastOutSlowInEasing. The three points are plain Offsets in the same
    // coordinate space as the Box that holds the coin.
    val progress = remember { Animatable(0f) }

    // 首次进入 composition 时开始播放
    LaunchedEffect(Unit) {
        // onComplete runs right after the animation ends; if the coin leaves composition earlier,
        // it never runs.
        progress.animateTo(1f, animationSpec = tween(easing = FastOutSlowInEasing))
        onComplete()
    }

    // 根据进度计算金币在二次贝塞尔曲线上的位置
    val absolutePos by remember {
        // remember has no keys, so the curve keeps the three points from the first composition
        // even if the caller later passes others; only progress drives updates.
        androidx.compose.runtime.derivedStateOf {
            // 读取 progress 的值（用于二次贝塞尔计算）
            val t = progress.value

            val p0 = startFixedGlobal
            val p2 = targetGlobal
            val p1 = controlGlobal

            // quadratic bezier
            val oneMinusT = 1f - t
            val x = oneMinusT * oneMinusT * p0.x + 2f * oneMinusT * t * p1.x + t * t * p2.x
            val y = oneMinusT * oneMinusT * p0.y + 2f * oneMinusT * t * p1.y + t * t * p2.y

            Offset(x, y)
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Box(
            modifier = Modifier
                .absoluteOffset {
                    // Read inside the placement lambda, so a progress change moves the coin
                    // without recomposing.
                    val offset = absolutePos
                    IntOffset(
                        offset.x.roundToInt(),
                        offset.y.roundToInt()

                    )
                }
                .graphicsLayer {
                    val t = progress.value
                    // Grows linearly from 1 to 1.35 at the halfway point, then shrinks back to 1
                    // at the end. For example, t = 0.25 and t = 0.75 both give 1 + 0.35 × 0.5 =
                    // 1.175.
                    val scale = if (t < 0.5f) (1f + 0.35f * (t / 0.5f)) else (1f + 0.35f * (1f - (t - 0.5f) / 0.5f))
                    scaleX = scale
                    scaleY = scale

                    // Fully opaque until t = 0.8, then fades linearly to 0 at t = 1; for example,
                    // t = 0.9 gives 0.1 / 0.2 = 0.5. coerceIn keeps the result within 0..1.
                    val alpha = if (t <= 0.8f) 1f else ((1f - t) / 0.2f).coerceIn(0f, 1f)
                    this.alpha = alpha
                }
                .size(30.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.wangz_gold_coins2),
                contentDescription = "飞币",
                modifier = Modifier.size(30.dp)
            )
        }
    }
}

// Top function bar of the wang-zhuan screen: energy, sign-in, treasure chest and bubble.
@Composable
fun TopFunction(
    modifier: Modifier,
    viewModel: WangZViewModel,
    clickSignIn: () -> Unit,
    clickBox: () -> Unit,
    clickBoxShowAd: () -> Unit,
    clickGold: () -> Unit,
) {
    val context = LocalContext.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 65.dp)
            .padding(horizontal = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each of these flows is collected as state inside the column, so any new emission
        // recomposes the whole bar. vipLevel stays 0 until PrivilegeUtil emits.
        val cooldownSeconds = viewModel.restTime.collectAsState()
        val luckySpinCount = viewModel.luckySpinCountFlow2.collectAsState()
        val goldState = viewModel.goldStateFlow.collectAsState()
        val vipLevel by PrivilegeUtil.getVipLevel().collectAsStateWithLifecycle(0)
        val fingerTipVisible = viewModel.fingerTipVisibleFlow.collectAsState()
        Row(
            modifier = Modifier
                .background(
                    colorResource(R.color.white_alpha_10),
                    RoundedCornerShape(18.dp)
                )
                .height(36.dp)
                .wrapContentWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(10.dp))
            Image(
                painter = painterResource(id = R.drawable.icon_wangz_energy2),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Shows the raw restTime value with no formatting; signInView shows the same flow with
            // a one-second counting animation.
            Text(
                text = readLongState(cooldownSeconds).toString(),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.width(10.dp))
        }
        Spacer(modifier = Modifier.height(10.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The initial value is null, so the sign-in entry stays hidden until the first
            // emission. It is never shown when vipLevel is 2. Once a value arrives, the entry
            // shows whether that value is true or false.
            val localRecords = Repository.hasSignedToday().collectAsState(null)
            if (vipLevel != 2 && readBooleanState(localRecords) != null) {
                Box(
                    modifier = Modifier.noRippleClickable(
                        onClick = { invokeCallback(clickSignIn) }
                    ),
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_wangz_sign_in),
                        contentDescription = null,
                        modifier = Modifier
                            .size(90.dp)
                            .align(Alignment.Center),
                        contentScale = ContentScale.Crop
                    )
                    Text(
                        text = stringResource(id = R.string.wangz_sign_in),
                        modifier = Modifier
                            .padding(bottom = 18.dp)
                            .align(Alignment.BottomCenter),
                        color = colorResource(R.color.white),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // Null until the first emission, which keeps the chest hidden. The value is
            // destructured as (visible, count, startTime): count picks the chest's look below, and
            // a positive startTime is the moment the countdown runs toward.
            val box = viewModel.chestVisible().collectAsStateWithLifecycle(null)
            if (box.value != null) {
                val (box1, _, startTime) = box.value!!
                if (box1) {
                    // rememberUpdatedState lets the running loop read the latest startTime on each
                    // tick.
                    val startTimeState = rememberUpdatedState(newValue = startTime)
                    if (startTimeState.value > 0L) {
                        // Keyed on startTime, so a new start time cancels the old loop and starts
                        // another. With startTime one minute ahead, the value begins near 60000 ms
                        // and falls by about 1000 each tick. At zero or below, the chest status is
                        // set to true if startTime falls on today's date; otherwise the chest is
                        // reset. If startTime has already passed on entry, the loop is skipped and
                        // that check runs at once.
                        produceState(
                            initialValue = startTimeState.value - System.currentTimeMillis(),
                            key1 = startTimeState.value
                        ) {
                            // Count down once per second until the chest time is reached
                            while (value > 0L) {
                                delay(1000)
                                value = startTimeState.value - System.currentTimeMillis()
                            }
                            if (
                                DateUtil.isSameDay(
                                    startTimeState.value,
                                    System.currentTimeMillis()
                                )
                            ) {
                                Repository.updateStatus("chest", true)
                            } else {
                                Repository.resetChest()
                            }
                        }
                    }
                    // Every layout pass of the chest writes its window position and size into
                    // viewModel.spinBounds.
                    val modifier = Modifier
                        .size(90.dp)
                        .onGloballyPositioned { layoutCoordinates ->
                            updateLayoutBounds(viewModel, layoutCoordinates)
                        }
                    // A count of three or more shows the animated full chest, whose tap goes to
                    // clickBox. Below three, a still image is drawn over the PAG and taps go to
                    // clickBoxShowAd.
                    if (box.value!!.second >= 3) {
                        PagComposeUi.showPag(
                            modifier = modifier.noRippleClickable(
                                onClick = { invokeCallback(clickBox) }
                            ),
                            resname = "assets://pag/wang_z_treasure_chest.pag"
                        )
                    } else {
                        val resources = remember {
                            listOf(
                                R.drawable.icon_wangz_treasure_chest0,
                                R.drawable.icon_wangz_treasure_chest01,
                                R.drawable.icon_wangz_treasure_chest02
                            )
                        }
                        // The count is below 3 here, so coerceIn only matters for negative counts,
                        // which map to the first image.
                        val chestRes = resources[box.value!!.second.coerceIn(0, 2)]
                        Box(
                            modifier = modifier.noRippleClickable(
                                onClick = { invokeCallback(clickBoxShowAd) }
                            ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            PagComposeUi.showPag(
                                modifier = Modifier.fillMaxSize(),
                                resname = "assets://pag/wang_z_treasure_chest_0_2.pag"
                            )
                            Image(
                                painter = painterResource(id = chestRes),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize()
                            )
                        }
                    }
                }
            }
            // The bubble is shown only while the first element of goldState is false.
            if (readPairState(goldState).first.not()) {
                val modifier = Modifier
                    .size(90.dp)
                    .noRippleClickable(onClick = { claimRewardOrToast(clickGold, context, luckySpinCount) })
                Box(
                    modifier = modifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    // A count of 0 or less shows the fixed "+950". Otherwise the label is
                    // minutes:seconds from formatRemainingTime with the hours dropped; for
                    // example, 95 gives "01:35" and 3725 gives "02:05".
                    val text =
                        if (getAnimatedCount(luckySpinCount) <= 0) "+950" else derivedStateOf {
                            formatRemainingTime(luckySpinCount)
                        }.let {
                            "${it.value.second}:${it.value.third}"
                        }
                    Text(
                        text = text,
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .graphicsLayer {
                                offsetUpward(this)
                            }
                            .width(54.dp)
                            .height(24.dp)
                            .clip(RoundedCornerShape(50))
                            .background(
                                brush = Brush.linearGradient(
                                    colors = listOf(
                                        Color(0XFFE32254),
                                        Color(0XFFFF69F0)
                                    )
                                )
                            )
                            .wrapContentHeight(),
                        color = Color.White,
                        fontSize = 10.sp,
                        fontFamily = AppFonts.boldFontFamily,
                        textAlign = TextAlign.Center
                    )
                    // The bubble animation has its own tap handler that runs the same gate as the
                    // box, so either surface claims only when the count is 0 or less.
                    PagComposeUi.showPag(
                        modifier = Modifier.fillMaxSize(),
                        resname = "assets://pag/wang_z_bubble.pag"
                    ) {
                        claimRewardOrToast(clickGold, context, luckySpinCount)
                    }
                    // Compared with == true, so a null or false value hides the finger hint.
                    if (readBooleanState(fingerTipVisible) == true) {

                        // Offset 30 dp right and 45 dp down from the bubble's bottom-end corner,
                        // so the finger sits partly outside the 90 dp box.
                        PagComposeUi.showPag(
                            modifier = Modifier
                                .size(90.dp)
                                .align(Alignment.BottomEnd)
                                .offset(x = 30.dp, y = 45.dp),
                            resname = "assets://pag/wang_z_finger.pag"
                        )
                    }
                }
            }
        }
    }
}

fun readLongState(state: State<Long>): Long = state.value

fun readPairState(state: State<Pair<Boolean, Int>>): Pair<Boolean, Int> = state.value

/**
 * The gold button pays only once its cool-down (seconds left in [state]) has run out.
 */
fun claimRewardOrToast(onClaim: () -> Unit, context: Context, state: State<Int>) {
    // With a count of 0 or below, this calls onClaim; a positive count returns without making any
    // call.
    if (state.value <= 0) {
        onClaim()
    }
}

/**
 * Seconds left as two-digit ("hh", "mm", "ss"), e.g. 95 gives "00", "01", "35".
 */
fun formatRemainingTime(state: State<Int>): Triple<String, String, String> {
    // Integer division and remainder split the seconds; 3725 gives "01", "02", "05". Values of 100
    // hours or more give three hour digits, since padStart only pads up to two.
    val seconds = state.value
    return Triple(
        (seconds / 3600).toString().padStart(2, '0'),
        (seconds % 3600 / 60).toString().padStart(2, '0'),
        (seconds % 60).toString().padStart(2, '0')
    )
}

fun offsetUpward(graphicsLayer: GraphicsLayerScope) {
    // Lifts the count-down label so it sits on the bubble's lower edge.
    graphicsLayer.translationY = with(graphicsLayer) { (-10).dp.toPx() }
}

/**
 * Does nothing once the node is detached. Only the window position and the size, as a float Size,
 * are kept; the Pair is written to the view model's spinBounds state.
 */
fun updateLayoutBounds(model: WangZViewModel, cords: LayoutCoordinates) {

    if (cords.isAttached) {
        val offset = cords.positionInWindow()
        val size = cords.size.toSize()
        model.spinBounds.value = Pair(offset, size)
    }
}

fun invokeCallback(onFinished: () -> Unit) {
    onFinished()
}

@Composable
fun LotteryOverlay(ceil: Offset, flour: Size, onDismissRequest: () -> Unit) {
    // ceil and flour are the top-left corner and the size of the hole, in the root coordinates
    // that LotteryTurntable measured.
    DialogTransparent(onDismissRequest = onDismissRequest) {
        // pointerInput with an empty block installs a handler that reacts to nothing.
        Box(modifier = Modifier.fillMaxSize().pointerInput(Unit) {}) {
            Canvas(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // Black backdrop with the given rectangle punched out
                drawRect(color = Color.Black)
                // BlendMode.Clear erases the black pixels inside the rectangle instead of painting
                // over them, so the area described by ceil and flour stays transparent.
                drawRect(
                    color = Color.Transparent,
                    topLeft = ceil,
                    size = flour,
                    blendMode = BlendMode.Clear
                )
            }
        }
    }
}

/**
 * 抽奖转盘：点击转盘触发抽奖，根据 ViewModel 的事件转动转盘，结束后显示结果覆盖层
 * */
@Composable
fun LotteryTurntable(
    modifier: Modifier,
    viewModel: WangZViewModel,
    onPrizeDraw: () -> Unit,
    exchangeRewards: (Long) -> Unit,
) {

    // This scope is tied to this composable and handed to the collector; anything launched in it
    // is cancelled when the wheel leaves composition.
    val scope = rememberCoroutineScope()

    // The wheel angle in degrees, applied as rotationZ to both the still image and the PAG layer
    // so they turn together.
    val rotation = remember { Animatable(0f) }

    // Root-space bounds of the 348 dp wheel box, updated on each layout pass and used as the
    // overlay's hole.
    var turntableBounds by remember { mutableStateOf(Rect(0f, 0f, 0f, 0f)) }

    // While true, the wheel ignores taps and, together with showOverlay, brings up the overlay;
    // both flags are handed to the collector.
    val isSpinning = remember { mutableStateOf(false) }

    val showOverlay = remember { mutableStateOf(false) }

    // Starts once when the wheel enters composition and keeps collecting for as long as it stays
    // there. Every reward event from the ViewModel starts one spin to the angle LuckyWheel drew.
    LaunchedEffect(key1 = Unit) {
        // Reports the spinning flag once, when collection starts; at that moment it is still
        // false.
        viewModel.setUpdating(isSpinning.value)
        // collect suspends for as long as this effect lives, so nothing placed after it in the
        // block would run.
        viewModel.overlayEventsFlow.collect(
            LotteryTurntableCollector(viewModel, scope, isSpinning, showOverlay, rotation, exchangeRewards)
        )
    }

    Column(
        modifier = modifier.padding(bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Box(
            modifier = Modifier
                .padding(top = 15.dp, bottom = 15.dp)
                .size(348.dp)
                .onGloballyPositioned { cords -> turntableBounds = cords.boundsInRoot() }
                .noRippleClickable(!isSpinning.value) {
                    // Taps reach onPrizeDraw only while isSpinning is false.
                    onPrizeDraw()
                },
            contentAlignment = Alignment.TopStart
        ) {
            // 底层静止图 用作占位图用，防止动画加载动画，界面都不存在了。
            Image(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer { rotationZ = rotation.value },
                painter = painterResource(id = R.drawable.icon_wangz_turntable_award),
                contentDescription = null
            )

            // Uses the same rotation as the still image beneath it, so the two stay aligned during
            // a spin.
            pagImageAnimateUpdate(
                Modifier.fillMaxSize().graphicsLayer { rotationZ = rotation.value },
                "assets://pag/wang_z_the_big_wheel.pag"
            )

            // 中间十字图片使用原生的直接居中即可
            Image(
                modifier = Modifier.align(Alignment.Center),
                painter = painterResource(id = R.drawable.icon_wangz_rotary_dial_pointer),
                contentDescription = null
            )

            // 底部点击手动画
            pagImageAnimateUpdate(
                Modifier.size(180.dp).align(Alignment.BottomCenter),
                "assets://pag/wang_z_turntable_finger.pag"
            )
        }
        // The title is drawn with the three-colour gradient brush instead of a solid colour.
        val titleStyle = TextStyle(
            brush = triColorBrush,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(id = R.string.wangz_challenge_to_win_free_vip),
            modifier = Modifier,
            style = titleStyle
        )
        Spacer(Modifier.height(10.dp))
        Text(
            text = stringResource(id = R.string.wangz_promotional),
            modifier = Modifier,
            style = TextStyle(color = Color.White, fontSize = 14.sp)
        )
        Spacer(Modifier.height(10.dp))
        Text(
            text = stringResource(id = R.string.wangz_not_affiliated_with_google),
            modifier = Modifier,
            style = TextStyle(color = Color.White, fontSize = 14.sp)
        )
    }

    // 根据 showOverlay 显示覆盖层
    if (isSpinning.value && showOverlay.value) {
        // 锁定界面
        viewModel.setInteractive(false)

        // The setInteractive(false) call above runs during composition, on every recomposition
        // while both flags are true. The overlay's dismiss lambda is empty, so a dismiss request
        // from the dialog changes nothing.
        LotteryOverlay(
            turntableBounds.topLeft,
            turntableBounds.size
        ) {

        }
    }

}

@Composable
fun RewardSuccessView(
    amount: Long,
    total: Long,
    nextType: AdType,
    dismiss: () -> Unit,
    onClaim: ((Boolean) -> Unit)? = null,
    onAgain: (() -> Unit)? = null,
) {
    // Reward source code reported with the claim events
    val type = when (nextType) {
        // Codes: the wheel is 1, the gold button 4, and Default and any other type 3; this code
        // goes into every event the dialog sends.
        AdType.RewardWheel -> 1
        AdType.GoldButton -> 4
        AdType.Default -> 3
        else -> 3
    }
    // Only the wheel flow clears the first-spin flag and offers "spin again" as its button text.
    val isTurntable = nextType == AdType.RewardWheel

    // Sends the show event once per composition entry, and for the wheel writes false under
    // WANG_Z_FIRST_SPIN.
    LaunchedEffect(Unit) {
        PhotoEvents.showRewardsSucceedClaim(type)
        if (isTurntable) {
            SpUtil.putBoolean2("WANG_Z_FIRST_SPIN", false)
        }
    }

    val buttonText = if (isTurntable) {
        stringResource(R.string.wangz_spin_again)
    } else {
        stringResource(R.string.wangz_get_more_gold)
    }

    // A dismiss request from the dialog logs the close event. For the gold button it then reports
    // onClaim(false); for every other type it calls dismiss.
    DialogTransparent(onDismissRequest = {
        onRewardDismissed(type, nextType, onClaim, dismiss)
    }) {
        RewardSuccessContent(total, amount, nextType, type, onClaim, onAgain, dismiss, isTurntable, buttonText)
    }
}

/**
 * The reward card of RewardSuccessView: the coin total in the corner, the card laid out by
 * ConstraintContent, and coins flying from the card to the total once the reward is paid.
 */
@Composable
private fun RewardSuccessContent(
    total: Long,
    amount: Long,
    nextType: AdType,
    type: Int,
    onClaim: ((Boolean) -> Unit)?,
    onAgain: (() -> Unit)?,
    dismiss: () -> Unit,
    isTurntable: Boolean,
    buttonText: String,
) {
    // These positions stay Offset.Zero until layout reports them. startOffset is handed to
    // ConstraintContent, and endOffset becomes the energy icon's top-left corner in window pixels.
    val showFlyingCoin = remember { mutableStateOf(false) }
    val startOffset = remember { mutableStateOf(Offset.Zero) }
    val endOffset = remember { mutableStateOf(Offset.Zero) }
    // Pays the reward once per showing; the flag then starts the coins.
    LaunchedEffect(Unit) {
        addRewardGold(showFlyingCoin, amount)
    }
    Box(modifier = Modifier.fillMaxSize().background(colorResource(R.color.black_alpha_90))) {
        Row(
            modifier = Modifier
                .offset(x = 10.dp, y = 30.dp)
                .height(36.dp)
                .background(colorResource(R.color.white_alpha_10), RoundedCornerShape(18.dp))
                .padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Records the icon's window top-left on every layout pass as the coins' target.
            Image(
                painter = painterResource(R.drawable.icon_wangz_energy2),
                contentDescription = null,
                modifier = Modifier.size(24.dp).onGloballyPositioned { storePositionInWindow(endOffset, it) }
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = total.toString(), color = Color.White, fontSize = 14.sp, fontFamily = AppFonts.boldFontFamily)
        }
        ConstraintLayout(modifier = Modifier.align(Alignment.Center)) {
            // onDefaultNext calls onAgain when it is non-null. The elvis falls through to the
            // claimed path only when onAgain is null, because a successful invoke yields Unit, not
            // null. The dismiss path and the default claim path report type as their event
            // position; the gold-button path reports the position that ConstraintContent supplies.
            ConstraintContent(
                remember { mutableStateOf(Unit) }, this, ::noOpAction, amount, startOffset, nextType, type,
                onGoldButtonNext = { position -> dispatchRewardClaimed(position, onClaim, dismiss, nextType) },
                onDefaultNext = { onAgain?.invoke() ?: dispatchRewardClaimed(type, onClaim, dismiss, nextType) },
                dismiss = { dispatchRewardDismissed(type, nextType, onClaim, dismiss) },
                isTurntable = isTurntable,
                butText = buttonText
            )
        }
        // No onFinished is passed and showFlyingCoin is not reset here, so once started the six
        // coins play out and each one hides itself.
        if (readFlag(showFlyingCoin)) {
            FlyingCoinAnimation(startOffset.value.packedValue, endOffset.value.packedValue)
        }
    }
}

fun getRewardFlag(state: MutableState<Boolean>): Boolean {

    return readFlag(state)
}
/**
 * Wraps the angle into one turn and pivots at the centre: 725 gives 5, while a negative angle
 * keeps its sign, so -30 stays -30. applyWheelRotation below is identical.
 */
private fun applyWheelRotationLayer(animatable: Animatable<*, *>, graphicsLayer: GraphicsLayerScope) {
    graphicsLayer.rotationZ = (animatable.value as Number).toFloat() % 360
    graphicsLayer.transformOrigin = TransformOrigin(0.5f, 0.5f)
}
@Composable
fun WangZContent(
    modifier: Modifier,
    model: WangZViewModel,
    onSpin: () -> Unit,
    onResult: (Long) -> Unit,
) {
    // Only renames the callbacks: onSpin becomes onPrizeDraw and onResult becomes exchangeRewards.
    LotteryTurntable(
        modifier = modifier,
        viewModel = model,
        onPrizeDraw = onSpin,
        exchangeRewards = onResult
    )
}
fun getSpinFlag(state: MutableState<Boolean>): Boolean {
    return readFlag(state)
}
private fun applyWheelRotation(animatable: Animatable<*, *>, graphicsLayer: GraphicsLayerScope) {
    graphicsLayer.rotationZ = (animatable.value as Number).toFloat() % 360
    graphicsLayer.transformOrigin = TransformOrigin(0.5f, 0.5f)
}
fun setAdFlag(state: MutableState<Boolean>, value: Boolean) {
    writeFlag(state, value)
}
private fun emptyAction() {}
fun setRewardFlag(state: MutableState<Boolean>, value: Boolean) {
    writeFlag(state, value)
}
@Composable
fun AdSuccessView(
    amount: Long,
    onDismissRequest: () -> Unit,
    onAdClick: () -> Unit,
) {
    // onDismissRequest also serves as the VIP text's action inside the card.
    DialogTransparent(
        onDismissRequest = onDismissRequest,
    ) {
        AdSuccessContent(amount, onAdClick, onDismissRequest)
    }
}
private fun dispatchRewardClaimed(
    position: Int,
    onClaim: ((Boolean) -> Unit)?,
    dismiss: (() -> Unit)?,
    type: AdType
) {
    onRewardClaimed(position, onClaim, dismiss, type)
}
private fun dispatchRewardDismissed(
    position: Int,
    type: AdType,
    onClaim: ((Boolean) -> Unit)?,
    dismiss: () -> Unit
) {
    onRewardDismissed(position, type, onClaim, dismiss)
}
/**
 * position is the second argument of the event; RewardSuccessView passes its reward source code
 * here.
 */
private fun onRewardDismissed(
    position: Int,
    type: AdType,
    onClaim: ((Boolean) -> Unit)?,
    dismiss: () -> Unit
) {
    // Event code 2 marks a close, 3 a gold-button claim and 1 any other claim, each paired with
    // the caller's position.
    PhotoEvents.clickRewardsSucceedClaim(2, position)
    if (type == AdType.GoldButton) {
        onClaim?.invoke(false)
    } else {
        dismiss()
    }
}
private fun onRewardClaimed(
    position: Int,
    onClaim: ((Boolean) -> Unit)?,
    dismiss: (() -> Unit)?,
    type: AdType
) {
    // The gold-button branch hands the claim to onClaim(true) and does not call dismiss; every
    // other type calls dismiss only.
    when (type) {
        AdType.GoldButton -> {
            PhotoEvents.clickRewardsSucceedClaim(3, position)
            onClaim?.invoke(true)
        }

        else -> {
            PhotoEvents.clickRewardsSucceedClaim(1, position)
            dismiss?.invoke()
        }
    }
}

/**
 * Reward screen shown after an ad: coin animation, reward amount, ad and VIP actions and a ribbon title.
 */
@Composable
fun AdSuccessContent(amount: Long, onAdClick: () -> Unit, onVipClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.black_alpha_90))
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.Center)
        ) {
            // Middle white area with rounded corners
            Box(
                modifier = Modifier
                    .size(width = 310.dp, height = 398.dp)
                    .background(Color.White, RoundedCornerShape(32.dp))
                    .align(Alignment.Center)
            ) {
                // Two PAG layers share the 310 dp square at the card's top; the playPag layer
                // declared next is drawn over this one and plays once.
                PagComposeUi.DualPagAnimation(
                    Modifier.size(310.dp).align(Alignment.TopCenter),
                    "assets://pag/wang_z_gold_coin_acquisition.pag",
                    "assets://pag/wang_z_gold_coin_acquisition2.pag"
                )

                PagComposeUi.playPag(
                    modifier = Modifier.size(310.dp).align(Alignment.TopCenter),
                    url = "assets://pag/wang_z_colored_ribbon.pag",
                    repeatCount = 1
                )

                Column(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Shows the amount with a leading "+ "; for example, 50 becomes "+ 50".
                    Text(
                        text = "+ ${amount}",
                        style = TextStyle(
                            color = colorResource(id = R.color.col_4E1D5A),
                            fontSize = 26.sp,
                            fontFamily = AppFonts.boldFontFamily

                        )
                    )
                    Spacer(modifier = Modifier.height(10.dp))

                    // Watch Ad button
                    Box(
                        modifier = Modifier
                    ) {
                        Column(
                            modifier = Modifier,
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {

                            // A 240 × 58 dp gradient button; its 29 dp corner radius is half the
                            // height, which gives fully round ends.
                            Box(
                                modifier = Modifier
                                    .size(width = 240.dp, height = 58.dp)
                                    .background(
                                        triColorBrush,
                                        RoundedCornerShape(29.dp)
                                    ).noRippleClickable(onClick = {
                                        runAction2(onAdClick)
                                    })
                            ) {

                                // The ad icon sits 20 dp in from the button's left edge,
                                // independent of the centred label.
                                Image(
                                    painter = painterResource(id = R.drawable.icon_wangz_ad),
                                    contentDescription = null,
                                    modifier = Modifier.offset(x = 20.dp)
                                        .size(16.dp).align(Alignment.CenterStart),
                                    contentScale = ContentScale.Fit
                                )
                                Text(
                                    text = stringResource(id = R.string.wangz_get),
                                    modifier = Modifier.align(Alignment.Center),
                                    style = TextStyle(
                                        color = Color.White,
                                        fontSize = 18.sp,
                                        fontFamily = AppFonts.boldFontFamily
,
                                        textAlign = TextAlign.Center
                                    )
                                )
                            }


                            Spacer(modifier = Modifier.height(15.dp))
                            // VIP claim text
                            Text(
                                text = stringResource(id = R.string.wangz_claim_vip),
                                modifier = Modifier.noRippleClickable {
                                    runCallback2(onVipClick)
                                },
                                color = colorResource(id = R.color.col_bbb1be),
                                fontSize = 12.sp
                            )

                            Spacer(modifier = Modifier.height(15.dp))
                        }
                    }
                }
                // The finger hint is drawn 30 dp below the card's bottom-end corner and starts
                // from frame 3.
                PagComposeUi.playPag(
                    modifier = Modifier
                        .size(120.dp)
                        .graphicsLayer { translateDownBy30(this) }
                        .align(Alignment.BottomEnd),
                    url = "assets://pag/wang_z_finger.pag",
                    startFrame = 3
                )
            }
            // Top ribbon area
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = (-30).dp)
            ) {
                // Ribbon image
                Image(
                    painter = painterResource(id = R.drawable.icon_wangz_silk_ribbon),
                    contentDescription = null,
                    modifier = Modifier.size(width = 340.dp, height = 78.dp),
                )

                // Title on the ribbon, with a shadow of zero offset and a 3 px blur, so it glows
                // evenly around the glyphs.
                Text(
                    text = stringResource(R.string.wangz_step_difference),
                    modifier = Modifier.align(Alignment.Center),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 28.sp,
                        fontFamily = AppFonts.boldFontFamily
,
                        textAlign = TextAlign.Center,
                        shadow = Shadow(
                            color = Color(0x80CE13A5),
                            offset = Offset(0f, 0f),
                            blurRadius = 3f
                        )
                    )
                )

                // Placed 60 dp below the ribbon's centre, so it falls inside the white card rather
                // than on the ribbon.
                Text(
                    text = stringResource(id = R.string.wangz_reward_reward_obtained),
                    modifier = Modifier
                        .offset(y = 60.dp)
                        .align(Alignment.Center),
                    style = TextStyle(
                        color = colorResource(id = R.color.col_4E1D5A),
                        fontSize = 18.sp,
                        fontFamily = AppFonts.boldFontFamily

                    )
                )
            }
        }
    }
}

/*
 * Sign-in section: the energy pill, the reward list, the sign-in button and the VIP link.
 */
@Composable
fun signInView(
    model: WangZViewModel,
    isSignedIn: Boolean,
    onGetMoreClick: () -> Unit,
    onSignInClick: () -> Unit,
    onVipClick: () -> Unit,
) {
    // restTime is a Long; it is narrowed to Int and animated over one second, so the pill counts
    // toward each new value instead of jumping.
    val restTime by model.restTime.collectAsState()
    // True during the post-sign-in phase; while it is set, coins fly from the button to the energy
    // icon.
    var isAutoPop by remember { mutableStateOf(false) }
    val restTimeAnimate by animateIntAsState(
        restTime.toInt(),
        animationSpec = tween(
            durationMillis = 1000,
        )
    )
    // Both centres are in root coordinates, taken from boundsInRoot, and stay Offset.Zero until
    // their node is laid out.
    val imageCenter = remember {
        mutableStateOf(Offset.Zero)
    }
    val btnCenter = remember {
        mutableStateOf(Offset.Zero)
    }
    // Re-runs whenever isSignedIn changes. When true, it calls model.signInToday, waits 2 s, then
    // clears isAutoPop; a change back to false cancels that wait and simply copies false. The
    // coins take about 1050 ms (the last 250 ms delay plus an 800 ms flight), so their onFinished
    // usually clears the flag first.
    LaunchedEffect(isSignedIn) {
        isAutoPop = isSignedIn
        if (isAutoPop) {
            // Reached after the sign-in ad: today's sign-in is recorded and its reward paid.
            model.signInToday()
            delay(2000)
            isAutoPop = false
        }
    }
    // Null until Repository emits. Every record check below uses == true or == false, so while it
    // is null the sign-in button shows, but neither the finger hint nor the signed-in text does.
    val record by Repository.hasSignedToday().collectAsState(initial = null)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                colorResource(R.color.black_alpha_90)
            )
    ) {
        Row(
            modifier = Modifier
                .offset(x = 10.dp, y = 30.dp)
                .height(36.dp)
                .wrapContentWidth()
                .background(
                    colorResource(R.color.white_alpha_10),
                    shape = RoundedCornerShape(18.dp)
                )
                .align(Alignment.TopStart),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(10.dp))
            Image(
                modifier = Modifier
                    .size(24.dp)
                    .onGloballyPositioned {
                        // The centre of the 24 dp icon, where the coins land.
                        imageCenter.value = it.boundsInRoot().center
                    },
                painter = painterResource(R.drawable.icon_wangz_energy2),
                contentDescription = null
            )
            Spacer(Modifier.width(8.dp))
            Text(
                restTimeAnimate.toString(),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.boldFontFamily
                )
            )
            Spacer(Modifier.width(10.dp))
        }
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .width(310.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(modifier = Modifier) {
                Image(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .width(310.dp),
                    contentScale = ContentScale.Crop,
                    painter = painterResource(R.drawable.icon_wangz_grouping),
                    contentDescription = null
                )
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 10.dp),
                    text = stringResource(R.string.wangz_sign_in_to_claim_reward),
                    style = TextStyle(
                        color = colorResource(R.color.col_212730),
                        fontSize = 22.sp,
                        fontFamily = AppFonts.boldFontFamily,
                        textAlign = TextAlign.Start,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(bottomEnd = 20.dp, bottomStart = 20.dp)
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Starts as an empty list, so the grid stays blank until the records arrive.
                val list = model.getAllRecords().collectAsStateWithLifecycle(initialValue = emptyList()).value
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Items 0–3 fill the first row at 64 × 94 dp and items 4–6 fill the second
                        // at 80 × 94 dp. getOrNull skips missing days, and any record past the
                        // seventh is never shown.
                        for (i in 0..3) {
                            list.getOrNull(i)?.let { sign ->
                                SignDayItem(sign, 64.dp, 94.dp)
                            }
                        }
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        for (i in 0..2) {
                            list.getOrNull(i + 4)?.let { sign ->
                                SignDayItem(sign, 80.dp, 94.dp)
                            }
                        }
                    }
                }
                Spacer(Modifier.height(10.dp))
                // Fades the "signed in today" line in and out as record becomes true or stops
                // being true.
                AnimatedVisibility(
                    visible = record == true
                ) {
                    Text(
                        text = stringResource(R.string.wangz_signed_in_today),
                        color = colorResource(R.color.col_212730),
                        fontSize = 14.sp
                    )
                }
                Spacer(Modifier.height(10.dp))
                Box(
                    modifier = Modifier
                        .height(60.dp)
                        .defaultMinSize(minWidth = 200.dp)
                        .background(
                            if (record == true) blackBrush else triColorBrush,
                            RoundedCornerShape(32.dp)
                        )
                        .onGloballyPositioned {
                            // The button's centre in root coordinates, where the coins start.
                            btnCenter.value = it.boundsInRoot().center
                        }
                        .noRippleClickable {
                            // A record of true opens the get-more path; any other value, null
                            // included, goes to sign-in.
                            if (record == true) onGetMoreClick() else onSignInClick()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The energy icon on the button's left appears only after signing in.
                    if (record == true) {
                        Image(
                            modifier = Modifier
                                .size(24.dp)
                                .offset(x = 10.dp)
                                .align(Alignment.CenterStart),
                            painter = painterResource(R.drawable.icon_wangz_energy2),
                            contentDescription = null
                        )
                    }
                    Text(
                        text = if (record == true) stringResource(R.string.wangz_get_more_gold) else stringResource(
                            R.string.wangz_sign_in_action
                        ),
                        modifier = Modifier
                            .align(Alignment.Center)
                            .widthIn(max = 150.dp),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = if (record == true) TextStyle(
                            brush = triColorBrush,
                            fontSize = 18.sp,
                            fontFamily = AppFonts.boldFontFamily
                        ) else TextStyle(
                            color = Color.White,
                            fontSize = 18.sp,
                            fontFamily = AppFonts.boldFontFamily
                        )
                    )
                    // Strictly false, so while record is still null the finger hint is not shown.
                    if (record == false) {
                        PagAnimation(
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .size(150.dp)
                                .offset(x = 80.dp, y = 50.dp),
                            pagPath = "assets://pag/wang_z_finger.pag",
                            scaleMode = 3
                        )
                    }
                }
                Spacer(Modifier.height(15.dp))
                // onVipClick receives SignInView's onConfirm.
                Text(
                    modifier = Modifier
                        .noRippleClickable {
                            onVipClick()
                        },
                    text = stringResource(R.string.wangz_claim_vip),
                    color = colorResource(R.color.col_bbb1be),
                    fontSize = 12.sp
                )
                Spacer(Modifier.height(15.dp))
            }
        }
        /**
         * The coins clear isAutoPop when all six have landed, which ends this block before the 2 s
         * timer would.
         */
        if (isAutoPop) {
            FlyingCoinAnimation(
                btnCenter.value.packedValue,
                imageCenter.value.packedValue
            ) {

                isAutoPop = false
            }
        }
    }
}

@Composable
fun BeginnerShowGuide(closeNext: () -> Unit) {
    // closeNext serves both as the dialog's dismiss request and as the tap action of the
    // full-screen guide.
    DialogTransparent(closeNext) {
        beginnerShowGuide2(closeNext)
    }
}

private fun storePositionInWindow(endPosition: MutableState<Offset>, coordinates: LayoutCoordinates) {
    endPosition.value = coordinates.positionInWindow()
}

private fun getAnimatedCount(state: State<Int>): Int {
    return state.value
}

private fun runCallback2(function: () -> Unit): Unit {
    function.invoke()
}

fun setFlag(coinStartPosition2: MutableState<Boolean>, value: Boolean) {
    writeFlag(coinStartPosition2, value)
}

private fun getRedeemState(state: State<ProgressInfo>): ProgressInfo {
    return state.value
}

/**
 * The private overload chosen over the public State<*> one for MutableState<Boolean> arguments in
 * this file; it never returns null.
 */
private fun readBooleanState(state: MutableState<Boolean>): Boolean {
    return readFlag(state)
}

private fun writeBooleanState(state: MutableState<Boolean>, value: Boolean) {
    writeFlag(state, value)
}

/**
 * Converts 30 dp to pixels with the layer's density before moving the layer down; translateUpBy100
 * moves a layer up by 100 dp the same way.
 */
private fun translateDownBy30(graphicsLayer1: GraphicsLayerScope): Unit {
    graphicsLayer1.translationY = with(graphicsLayer1) { 30.dp.toPx() }
}

private fun translateUpBy100(graphicsLayer1: GraphicsLayerScope): Unit {
    graphicsLayer1.translationY = with(graphicsLayer1) { (-100f).dp.toPx() }
}

private fun readFlag(coinStartPosition2: MutableState<Boolean>): Boolean {
    return coinStartPosition2.value
}

private fun runAction2(function: () -> Unit): Unit {
    function.invoke()
}

private fun writeFlag(coinStartPosition2: MutableState<Boolean>, value: Boolean) {
    coinStartPosition2.value = value
}

@Composable()
fun beginnerShowGuide2(closeNext: () -> Unit) {
    // 新手引导全屏覆盖层，点击后关闭
    Box(modifier = Modifier
        .fillMaxSize()
        .noRippleClickable {
            closeNext()
        }
        // 拦截触摸事件，不向下层传递
        .pointerInput(Unit) {
            // Suspends on each new pointer event in a loop that never exits while the modifier is
            // attached; the events are read but not consumed.
            awaitPointerEventScope {
                while (true) {
                    awaitPointerEvent()
                }
            }
        }
        //阴影
        .drawWithContent {
            // Draws the 90% black shade first and the children on top of it, so the tab bar and
            // the guide stay visible over the shade.
            drawRect(Color.Black.copy(0.9f))
            drawContent()
        }
    ) {
        // 顶部浮层
        WangZTabBar(
            Modifier
                .align(Alignment.TopCenter)
                .background(Color.Black.copy(0.9f)),
            listOf(
                AndroidUtils.getString(R.string.wangz_tab_1),
                AndroidUtils.getString(R.string.wangz_tab_2)
            ),
            R.drawable.icon_wangz_beginner_guidance_bj,
            1,
            { }
        )
        // 指引试图
        Column(
            modifier = Modifier.padding(top = 30.dp, end =  30.dp).align(Alignment.TopEnd),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The finger animation plays three times above the two guide lines.
            PagComposeUi.PagView(modifier = Modifier
                .size(150.dp),
                composition  = "assets://pag/wang_z_finger.pag",
                repeatCount = 3)

            Text(
                text = stringResource(R.string.wangz_step3_accumulate_coins_exchange_vip),
                color = Color.White,
                fontSize =  16.sp,
                fontFamily = AppFonts.boldFontFamily
            )
            Spacer(Modifier.height(10.dp))
            Text(
                text = stringResource(R.string.wangz_go_exchange_rewards),
                color = Color.White,
                fontSize =  16.sp,
                fontFamily = AppFonts.boldFontFamily
            )
        }
    }
}

@Composable()
fun SignDayItem(dailySignIn: DailySignIn, width: Dp, height: Dp) {
    // 按签到状态选择背景色
    val backgroundColor = when (dailySignIn.status) {
        // A when used as an expression must be exhaustive, so these four branches cover every
        // SignInStatus value.
        SignInStatus.NOT_YET -> colorResource(R.color.col_F1F1F1)
        SignInStatus.AVAILABLE -> colorResource(R.color.col_FFF5D2)
        // MISSED shares the signed background, but in the icon choice below it falls to `else`
        // and shows the plain energy icon, not the tick.
        SignInStatus.SIGNED, SignInStatus.MISSED -> colorResource(R.color.col_FFFAF4)
    }
    // Here `else` covers both AVAILABLE and MISSED.
    val icon = when (dailySignIn.status) {
        SignInStatus.NOT_YET -> R.drawable.icon_wangz_energy2_un
        SignInStatus.SIGNED -> R.drawable.icon_wangz_complete
        else -> R.drawable.icon_wangz_energy2
    }
    Box(
        modifier = Modifier
            .size(width, height)
            .background(backgroundColor, RoundedCornerShape(10.dp)),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // dayIndex is shown as it is; rewardAmount below is passed through toString.
            Text(
                text = dailySignIn.dayIndex,
                color = colorResource(R.color.col_212730),
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.boldFontFamily
            )
            Spacer(Modifier.height(5.dp))
            Box(modifier = Modifier.size(28.dp)) {
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
                // 可签到时显示广告角标
                if (dailySignIn.status == SignInStatus.AVAILABLE) {
                    // The ad badge hangs 10 dp to the right of and 5 dp above the 28 dp icon's
                    // top-right corner, so it overlaps the icon's edge.
                    Image(
                        painter = painterResource(R.drawable.icon_wangz_sign_in_ad),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .offset(10.dp, (-5).dp)
                    )
                }
            }
            Spacer(Modifier.height(5.dp))
            Text(
                text = dailySignIn.rewardAmount.toString(),
                color = colorResource(R.color.col_212730),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.boldFontFamily
            )
        }
    }
}

// Punches a transparent circle, centred in the given rectangle, out of what was drawn before.
private fun DrawScope.drawCenteredClearCircle(
    rectSize: Float,
    circleSize: Float,
    rectX: Float,
    rectY: Float,
) {
    // The radius is half the smaller of the two sizes; x is centred across rectSize and y across
    // circleSize. For example, rectSize 100 and circleSize 60 at (10, 20) give radius 30 and
    // centre (60, 50).
    val radius = min(rectSize, circleSize) / 2
    val centerX = rectX + rectSize / 2
    val centerY = rectY + circleSize / 2

    drawCircle(
        color = Color.Transparent,
        radius = radius,
        center = Offset(centerX, centerY),
        blendMode = BlendMode.Clear
    )
}

/**
 * These private operators let by delegation read State<Long> and State<Int>, and read and write
 * MutableState<Boolean>, within this file.
 */
private operator fun androidx.compose.runtime.State<Long>.getValue(thisObj: Any?, property: Any?) = this.value
private operator fun MutableState<Boolean>.getValue(thisObj: Any?, property: Any?) = this.value
private operator fun MutableState<Boolean>.setValue(thisObj: Any?, property: Any?, value: Boolean) {
    this.value = value
}
private operator fun androidx.compose.runtime.State<Int>.getValue(thisObj: Any?, property: Any?) = this.value

@Composable
fun FlyingCoinAnimation(
    startX: Long,
    startY: Long,
    onFinished: () -> Unit = {}
) {
    // Six coins share one start and one end. Coin i waits i × 50 ms, so the last one starts at 250
    // ms and lands about 1050 ms after this enters composition.
    val coinCount = 6
    // Counts finished coins; onFinished runs once, when the sixth coin ends.
    val finishedCount = remember { mutableIntStateOf(0) }

    Box(modifier = Modifier.fillMaxSize()) {
        for (i in 0 until coinCount) {
            // key(i) keeps each coin's remembered flight state bound to its index across
            // recompositions.
            key(i) {
                // startX carries the packed start Offset and startY the packed end Offset; both
                // are passed through unchanged.
                FlyingCoinSingle(
                    startOffset = startX,
                    endOffset = startY,
                    startDelayMillis = (i * 50).toLong()
                ) {

                    finishedCount.value += 1
                    if (finishedCount.value == coinCount) {
                        onFinished()
                    }
                }
            }
        }
    }
}
