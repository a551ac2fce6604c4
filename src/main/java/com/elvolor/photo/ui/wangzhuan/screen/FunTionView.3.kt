package com.elvolor.photo.ui.wangzhuan.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elvolor.photo.R
import com.elvolor.photo.data.Repository
import com.elvolor.photo.ui.faceshape.PagComposeUi
import com.elvolor.photo.ui.purchase.PrivilegeUtil
import com.elvolor.photo.ui.wangzhuan.WangZViewModel
import com.elvolor.photo.ui.wangzhuan.component.noRippleClickable
import com.elvolor.photo.utils.AppFonts
import com.elvolor.photo.utils.DateUtil
import kotlinx.coroutines.delay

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
        val cooldownSeconds = viewModel.cooldownSecondsFlow.collectAsState()
        val luckySpinCount = viewModel.luckySpinCountFlow.collectAsState()
        val goldState = viewModel.goldStateFlow.collectAsState()
        // Starts at 0 until the flow emits, so the sign-in entry can show before the real VIP
        // level is known.
        val vipLevel by PrivilegeUtil.instance.vipLevel.collectAsStateWithLifecycle(0)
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
            val localRecords = Repository.observeLocalRecords().collectAsState(null)
            // The sign-in entry is hidden for VIP level 2 and while the local-records check gives
            // null.
            if (vipLevel != 2 && getBooleanState(localRecords) != null) {
                Box(
                    modifier = Modifier.noRippleClickable(
                        onClick = { runCallback(clickSignIn) }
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
            val box = viewModel.chestVisible().collectAsStateWithLifecycle(null)
            if (box.value != null) {
                // The flow starts as null, so nothing is drawn here until it first emits. The
                // second element is used below as a count that picks the chest look.
                val (box1, _, startTime) = box.value!!
                if (box1) {
                    // The countdown coroutine reads this holder rather than the captured value, so
                    // a recomposition with a new startTime is seen inside the running loop.
                    val startTimeState = rememberUpdatedState(newValue = startTime)
                    // A startTime of zero or below means no countdown is started at all; the chest
                    // is still drawn.
                    if (startTimeState.value > 0L) {
                        // Keyed on startTime, so the countdown restarts whenever the chest time
                        // changes. The value is the remaining milliseconds. If it already starts
                        // at zero or below, the loop is skipped and the day check runs at once.
                        produceState(
                            initialValue = startTimeState.value - System.currentTimeMillis(),
                            key1 = startTimeState.value
                        ) {
                            // Count down once per second until the chest time is reached
                            while (value > 0L) {
                                delay(1000)
                                // Remaining time is recomputed from the clock instead of
                                // subtracting 1000, so delay drift never adds up. For example, a
                                // chest 2500 ms away reads about 1500, then 500, then -500, and
                                // the loop ends after roughly three ticks.
                                value = startTimeState.value - System.currentTimeMillis()
                            }
                            // Runs once the chest time is reached. The chest status is set only if
                            // that time falls on the same day as now; otherwise the styles are
                            // cleared.
                            if (
                                DateUtil.instance.isSameDay(
                                    startTimeState.value,
                                    System.currentTimeMillis()
                                )
                            ) {
                                Repository.updateStatus("chest", true)
                            } else {
                                Repository.clearStyles()
                            }
                        }
                    }
                    // Shared by both chest variants, so the view model gets the chest bounds
                    // whichever one is shown.
                    val modifier = Modifier
                        .size(90.dp)
                        .onGloballyPositioned { layoutCoordinates ->
                            updateLayoutBounds(viewModel, layoutCoordinates)
                        }
                    // A count of 3 or more shows the animated chest, which calls clickBox. Lower
                    // counts show a static chest stage, which calls clickBoxShowAd instead.
                    if (box.value!!.second >= 3) {
                        PagComposeUi.showPag(
                            modifier = modifier.noRippleClickable(
                                onClick = { invokeCallback(clickBox) }
                            ),
                            resname = "assets://pag/wang_z_treasure_chest.pag"
                        )
                    } else {
                        // Remembered so the list is built once and not on every recomposition.
                        val resources = remember {
                            listOf(
                                R.drawable.icon_wangz_treasure_chest0,
                                R.drawable.icon_wangz_treasure_chest01,
                                R.drawable.icon_wangz_treasure_chest02
                            )
                        }
                        // Only counts below 3 reach here. coerceIn keeps a negative count on the
                        // first image, so -1 gives index 0.
                        val chestRes = resources[box.value!!.second.coerceIn(0, 2)]
                        Box(
                            modifier = modifier.noRippleClickable(
                                onClick = { invokeAndReturnUnit(clickBoxShowAd) }
                            ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The static image is drawn after the animation, so it sits on top of
                            // it in the same 90 dp box.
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
            // The gold bubble is shown only while the first flag of the gold state is false.
            if (readPairState(goldState).first.not()) {
                val modifier = Modifier
                    .size(90.dp)
                    .noRippleClickable(onClick = { claimRewardOrToast(clickGold, context, luckySpinCount) })
                Box(
                    modifier = modifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    val text =
                        if (readIntState(luckySpinCount) <= 0) "+950" else derivedStateOf {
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
                    PagComposeUi.showPag(
                        modifier = Modifier.fillMaxSize(),
                        resname = "assets://pag/wang_z_bubble.pag"
                    ) {
                        // Taps on the bubble animation go through claimRewardOrNotify. Taps on the
                        // surrounding box go through claimRewardOrToast.
                        claimRewardOrNotify(clickGold, context, luckySpinCount)
                    }
                    if (getFlagState(fingerTipVisible)) {
                        // The finger is offset 30 dp right and 45 dp down from the bottom-end
                        // corner, so it hangs outside the 90 dp bubble box.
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
