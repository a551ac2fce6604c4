package com.elvolor.photo.ui.redeem

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvolor.photo.R
import com.elvolor.photo.utils.AppFonts
import com.elvolor.photo.view.tricolorBrush
import com.composables.core.m_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import analytics2.PhotoEvents

fun doNothing(): Unit {
    return Unit
}

// Claims the reward: with no further gold step the list is scrolled back and the dialog closes,
// otherwise the "take_gold" task moves the dialog to its next step.
fun onRedeemClick(dialogData: DialogAddGoldData, scope: CoroutineScope, index: Int, dialogState: MutableIntState, sheetState: m_2, listState: LazyListState, visibleState: MutableState<Boolean>): Unit {
    // A nextGold of 0 means this claim is the last step, so the list is reset and the dialog state
    // goes back to 0; any other value keeps the dialog running.
    if (dialogData.nextGold == 0L) {
        // visibleState only turns true after the scroll to item 0 finishes, because it runs after
        // the suspending call in the same coroutine.
        scope.launch {
            listState.animateScrollToItem(0)
            visibleState.value = true
        }
        // The first argument tells the outcomes apart: 3 here for the final claim, 1 when a
        // further step follows, 2 on cancel.
        PhotoEvents.instance.clickRewardsSucceedClaim(3, index)
        dialogState.intValue = 0
    } else {
        // Only the "take_gold" task moves the dialog on to state 4; other task names leave
        // dialogState unchanged.
        if (dialogData.taskName == "take_gold") {
            setTakeGoldState(dialogState)
        }
        PhotoEvents.instance.clickRewardsSucceedClaim(1, index)
    }
    sheetState.d(false)
    return Unit
}

fun runAction(action: () -> Unit): Unit {
    action.invoke()
    return Unit
}

/**
 * Cancelling logs outcome 2 and resets to 0 without scrolling the list.
 */
fun onRedeemCancel(index: Int, dialogState: MutableIntState, sheetState: m_2): Unit {
    PhotoEvents.instance.clickRewardsSucceedClaim(2, index)
    dialogState.intValue = 0
    sheetState.d(false)
    return Unit
}

fun resetIntState(state: MutableIntState): Unit {
    state.intValue = 0
    return Unit
}

/**
 * With the defaults, 638876 is at least 18000, so the highlight branch runs.
 */
@Composable
fun ItemVip(
    gold: Long = 638876L,
    vipData: RedeemVipData = RedeemVipData("\$2", 18000L, "VIP 1day", 0L),
    onClick: ((RedeemVipData) -> Unit)? = null
) {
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
            // The transition exists only while gold >= goldNeed. With Reverse and 1000 ms it runs
            // 0 to 1 to 0, a full 2 s cycle.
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
        // The padding order is start, top, end, bottom, which leaves 84 - 36 = 48 dp of height for
        // the content.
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
    state.intValue = 4
    return Unit
}

fun invokeItemCallback(function: ((RedeemVipData) -> Unit)?, vipData: RedeemVipData): Unit {
    if (function != null) {
        function.invoke(vipData)
    }
    return Unit
}

fun onRefreshRedeem(vm: RedeemVM, scope: CoroutineScope, state: MutableIntState): Unit {
    vm.hideTutorial()
    scope.launch {
    }
    state.intValue = 1
    return Unit
}

fun readFloatState(state: State<*>): Float {
    // Any numeric State works; a non-Number value throws ClassCastException.
    return (state.value as Number).toFloat()
}
