package com.elvolor.photo.ui.redeem

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvolor.photo.R
import com.elvolor.photo.utils.AndroidUtils
import com.elvolor.photo.utils.AppFonts
import com.elvolor.photo.utils.DateUtil
import com.elvolor.photo.utils.ToastUtils
import com.elvolor.photo.view.RewardAdScreen
import com.elvolor.photo.view.getTricolorBrush
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private const val FLAG_TOAST_SHOW_NONE = 0

/**
 * Clears both the toast flag and the loading scene, returning the screen to its idle state.
 */
fun resetRedeemState(flagToastShow: MutableIntState, loadingScene: MutableState<Any?>) {
    flagToastShow.intValue = FLAG_TOAST_SHOW_NONE
    loadingScene.value = null
}

/**
 * The result is star-typed, so callers must cast each part before using it.
 */
fun toRewardTriple(state: State<Long>): Triple<*, *, *> = DateUtil.splitDuration(state.value)

fun showLoadingFailedToast(context: Context, flagToastShow: MutableIntState, errorCode: Int) {
    // A non-zero code means the reward ad could not be loaded
    if (errorCode != 0) {
        val message = AndroidUtils.getStringRes(R.string.exchange_loading_failed_title)
        ToastUtils.showToast(context, message)
    }
    // The flag is cleared on every call, including a zero code, so a later failure can show its
    // toast again.
    flagToastShow.intValue = FLAG_TOAST_SHOW_NONE
}

/**
 * The request runs in the given scope and is cancelled along with that scope.
 */
fun launchRedeemRequest(scope: CoroutineScope, flagToastShow: MutableIntState, vm: RedeemVM) {
    scope.launch { redeemRequest(flagToastShow, vm) }
}

fun runAction(onRightClick: () -> Unit) {
    onRightClick()
}

@Composable
fun GoldItem(
    getGold: Long = 638876L,
    showMore: Boolean? = true,
    onRightClick: () -> Unit = { doNothing2() }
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
                fontFamily = AppFonts.getRegularFontFamily()
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = "$getGold",
                color = Color.White,
                fontSize = 24.sp,
                fontFamily = AppFonts.getBoldFontFamily()
            )

        }
        // The weighted spacer takes the leftover width and pushes the button to the end of the
        // row.
        Spacer(modifier = Modifier.weight(1f))
        // A null showMore hides the button, the same as false.
        if (showMore == true) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(top = 4.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // RoundedCornerShape(50) rounds by 50 percent, so the 30dp-high button gets 15dp
                // corners and a pill shape.
                Row(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .height(30.dp)
                        .clip(RoundedCornerShape(50))
                        .background(colorResource(R.color.white_alpha_10))
                        .clickable { runAction2(onRightClick) }
                        .padding(start = 16.dp, end = 7.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.wangz_more_gold),
                        fontSize = 12.sp,
                        style = TextStyle(brush = getTricolorBrush())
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

@Composable
fun RowScope.AddGoldRowContent(data: DialogAddGoldData) {
    // A zero nextGold shows plain text; any other value adds the ad icon in front of the label.
    if (data.nextGold == 0L) {
        Text(
            text = data.btnText,
            color = Color.White,
            fontSize = 18.sp,
            fontFamily = AppFonts.getBoldFontFamily()
        )
    } else {
        Image(
            painter = painterResource(R.drawable.icon_wangz_ad),
            contentDescription = null,
            modifier = Modifier
                .size(18.dp, 16.dp)
        )
        Spacer(modifier = Modifier.width(10.dp))
        // The label is capped at 140dp and three lines, so the row stays within 18 + 10 + 140 + 4
        // = 172dp.
        Text(
            text = data.btnText,
            overflow = TextOverflow.Visible,
            maxLines = 3,
            modifier = Modifier.widthIn(max = 140.dp),
            color = Color.White,
            fontSize = 18.sp,
            fontFamily = AppFonts.getBoldFontFamily()
        )
        Spacer(modifier = Modifier.width(4.dp))
    }
}

@Composable
fun RewardMoreCoinButton(context: Context, scope: CoroutineScope, vm: RedeemVM, flagToastShow: MutableIntState) {
    // The cast throws ClassCastException unless the context is an Activity, so this button must
    // only be composed from an Activity-backed context.
    val activity = context as Activity
    // onLoad starts the redeem request, while onRewared only reports the error code and clears the
    // toast flag.
    RewardAdScreen(
        context = activity,
        type = "reward_morecoin",
        onLoad = { launchRedeemRequest(scope, flagToastShow, vm) },
        onRewared = { errorCode -> showLoadingFailedToast(context, flagToastShow, errorCode) }
    )
}
