package com.elvolor.photo.ui.wangzhuan.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.delay

import com.elvolor.photo.R
import com.elvolor.photo.data.Repository
import com.elvolor.photo.ui.faceshape.PagAnimation
import com.elvolor.photo.ui.wangzhuan.WangZViewModel
import com.elvolor.photo.ui.wangzhuan.component.blackBrush
import com.elvolor.photo.ui.wangzhuan.component.debounceClickable
import com.elvolor.photo.ui.wangzhuan.component.triColorBrush
import com.elvolor.photo.utils.AppFonts

/*
 * Sign-in section: the energy pill, the reward list, the sign-in button and the VIP link.
 */
@Composable
fun SignInView(
    model: WangZViewModel,
    isSignedIn: Boolean,
    onGetMoreClick: () -> Unit,
    onSignInClick: () -> Unit,
    onVipClick: () -> Unit,
) {
    // The energy value is converted to Int so it can be animated: a change from 40 to 55 makes the
    // pill count up through the values in between over one second, instead of jumping.
    val restTime by model.energyFlow().collectAsState()
    var isAutoPop by remember { mutableStateOf(false) }
    val restTimeAnimate by animateIntAsState(
        restTime.toInt(),
        animationSpec = tween(
            durationMillis = 1000,
        )
    )
    // The two centers are in root coordinates, so the overlay can fly between points in different
    // parents. Both stay Offset.Zero until their first layout pass.
    val imageCenter = remember {
        mutableStateOf(Offset.Zero)
    }
    val btnCenter = remember {
        mutableStateOf(Offset.Zero)
    }
    // Keyed on isSignedIn, so the effect restarts each time it changes. When it becomes true, the
    // fly overlay is shown for at most 2000 ms. When it becomes false, the overlay is hidden at
    // once. If it changes again mid-delay, the old timer is cancelled.
    LaunchedEffect(isSignedIn) {
        isAutoPop = isSignedIn
        if (isAutoPop) {
            delay(2000)
            isAutoPop = false
        }
    }
    // This is null until the repository first emits. Every check below compares with true or false
    // explicitly. While null, the screen shows the sign-in style and no "signed in today" text.
    // The finger animation stays hidden and a click calls onSignInClick.
    val record by Repository.observeLocalRecords().collectAsState(initial = null)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                colorResource(R.color.black_alpha_90)
            )
    ) {
        /**
         * The pill is laid out independently of the centered card, pinned to the top-start corner
         * with a fixed offset.
         */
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
                        // This records the pill icon's center as the point the energy flies to.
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
                // Starting from an empty list, the rows render no items until the first emission.
                val list = model.signInList().collectAsStateWithLifecycle(initialValue = emptyList()).value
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
                        // The first row shows list items 0..3 and the second row items 4..6.
                        // Missing indices are skipped and anything past index 6 is never shown.
                        // For example, 5 items give four in the first row and one in the second.
                        for (i in 0..3) {
                            list.getOrNull(i)?.let { sign ->
                                SignInItem(sign, 64.dp, 94.dp)
                            }
                        }
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The offset of 4 continues where the first row stopped. The wider 80 dp
                        // items spread three across the same width.
                        for (i in 0..2) {
                            list.getOrNull(i + 4)?.let { sign ->
                                SignInItem(sign, 80.dp, 94.dp)
                            }
                        }
                    }
                }
                Spacer(Modifier.height(10.dp))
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
                            // This records the button's center as the point the energy flies from.
                            // It is updated on every relayout, so it follows size changes of the
                            // button.
                            btnCenter.value = it.boundsInRoot().center
                        }
                        .debounceClickable {
                            // Once signed in today, the same button switches to "get more" and no
                            // longer triggers sign-in.
                            if (record == true) onGetMoreClick() else onSignInClick()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The energy icon appears only in the "get more" state. It is pinned to the
                    // start edge, beside the centered label.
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
                    // At most 150 dp wide and two lines, so long translations wrap and then
                    // ellipsize rather than stretch the button past its 200 dp minimum.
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
                    // This is false only after an emission; null (not yet loaded) keeps the finger
                    // hidden.
                    if (record == false) {
                        // The offset pushes the animation past the button's bottom-end corner, so
                        // it overlaps the edge and content below.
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
                Text(
                    modifier = Modifier
                        .debounceClickable {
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
         * This is placed last in the Box so the overlay draws above everything else. Its finish
         * callback can hide it before the 2000 ms delay ends.
         */
        if (isAutoPop) {
            FlyEnergyAnimation(
                centerOffset = btnCenter.value,
                imageCenterOffset = imageCenter.value
            ) {
                isAutoPop = false
            }
        }
    }
}
