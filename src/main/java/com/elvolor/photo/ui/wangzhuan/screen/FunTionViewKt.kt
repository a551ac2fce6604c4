/*
 * Shows a reward screen over a dark full-screen backdrop. It has a top-left pill with an energy
 * icon and a count that animates to totalCount, a centred dialog whose claim button passes min to
 * onClaim, and a flying-coin overlay. Two remembered Offset states, both starting at Offset.Zero,
 * take the window positions reported by the dialog and the icon, and these become the overlay's
 * start and end. A LaunchedEffect hands showAnimation to setFlag. The overlay is composed only
 * while readFlag(showAnimation) holds, and its onFinish passes the flag to hideState.
 */
package com.elvolor.photo.ui.wangzhuan.screen

import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.elvolor.photo.R
import com.elvolor.photo.ui.redeem.ProgressInfo
import com.elvolor.photo.ui.wangzhuan.component.AdType
import com.elvolor.photo.ui.wangzhuan.component.DialogTransparent
import com.elvolor.photo.utils.AppFonts

@Composable
fun rewardSuccessView(
    totalCount : Long,
    targetCount : Long,
    adType : AdType,
    min: Int,
    onClaim: (Int) -> Unit,
    onDismiss: () -> Unit,
    onAdClick: () -> Unit,
    isPerVideoLoading: Boolean,
    perVideoTimeStr: String,
){
    // Starts false and is remembered, so recomposition keeps its value; it alone decides whether
    // the coin overlay is composed.
    val showAnimation = remember { mutableStateOf(false) }
    // animateIntAsState begins at the first target, so nothing animates on entry; if totalCount
    // later goes from 40 to 50, the shown value steps through the numbers between over 1000 ms.
    val animCount = animateIntAsState(
        targetValue = totalCount.toInt(),
        animationSpec = tween(durationMillis = 1000)
    )

    // Start and end stay at Offset.Zero until their onGloballyPositioned callbacks run after
    // layout.
    val startPosition = remember { mutableStateOf(Offset.Zero) }
    val endPosition = remember { mutableStateOf(Offset.Zero) }
    // Keyed on Unit, so it runs once each time this composable enters composition and is not
    // repeated on recomposition.
    LaunchedEffect(Unit) {
        setFlag(showAnimation, true)
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black_alpha_90))
    )
    {
        // The offset moves the pill 10 dp right and 30 dp down from the top-left corner, while
        // wrapContentWidth lets the 10 dp spacers at each end set its inner padding.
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
            Spacer(modifier = Modifier.width(10.dp))
            Image(
                painter = painterResource(R.drawable.icon_wangz_energy2),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    // 能量图标的位置作为飞币动画的终点
                    .onGloballyPositioned { coordinates ->
                        storePositionInWindow(endPosition, coordinates)
                    }
                ,
            )

            Spacer(modifier = Modifier.width(8.dp))
            // Reads the animated state rather than totalCount, so the number ticks toward its
            // target instead of jumping.
            Text(
                text = getAnimatedCount(animCount).toString(),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    // 使用已加载的字体
                    fontFamily = AppFonts.boldFontFamily
                )
            )
            Spacer(modifier = Modifier.width(10.dp))
        }
        // graphicsLayer changes only how the dialog is drawn, not its layout slot, so the pill and
        // the centring of other content are unaffected.
        ConstraintLayout(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 10.dp)
                .graphicsLayer { translateUpBy100(this) }
        ) {
            // The dialog's own window position becomes the coin start point. Confirming calls
            // onClaim with min, and dismissing forwards to onDismiss. The loading flag and time
            // text are passed through unchanged.
            DialogContainer1(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .onGloballyPositioned { coordinates ->
                        storePositionInWindow(startPosition, coordinates)
                    },
                title = {
                    TitleImg1(
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    )
                },
                confirmButton = {
                    BoxConfirm11(
                        modifier = Modifier
                            .padding(start = 10.dp)
                            .fillMaxWidth(),
                        adType = adType,
                        onClaim = {
                            onClaim.invoke(min)
                        },
                        onAdClick = onAdClick,
                    )
                },
                onDismiss = {
                    onDismiss.invoke()
                },
                isLoading = isPerVideoLoading,
                timeStr = perVideoTimeStr
            )
        }

        // Declared last in the Box, so the overlay draws above the pill and dialog. It reads both
        // positions' values here, so an update to either position recomposes it with the new
        // points.
        if (readFlag(showAnimation)) {
            FlyingCoinAnimation(
                start = startPosition.value,
                end = endPosition.value,
                onFinish = { hideState(showAnimation) }
            )
        }
    }

}
