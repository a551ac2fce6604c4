package com.elvolor.photo.ui.wangzhuan.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvolor.photo.R
import com.elvolor.photo.ui.faceshape.PagComposeUi
import com.elvolor.photo.ui.wangzhuan.component.DailySignIn
import com.elvolor.photo.ui.wangzhuan.component.SignInStatus
import com.elvolor.photo.ui.wangzhuan.component.noRippleClickable
import com.elvolor.photo.ui.wangzhuan.WangZTabBar
import com.elvolor.photo.utils.AndroidUtils
import com.elvolor.photo.utils.AppFonts

@Composable()
fun BeginnerShowGuide(closeNext: () -> Unit) {
    // 新手引导全屏覆盖层，点击后关闭
    Box(modifier = Modifier
        .fillMaxSize()
        .noRippleClickable {
            // A tap anywhere on the full-screen overlay closes the guide, not only a tap on the
            // guide column.
            closeNext()
        }
        // 拦截触摸事件，不向下层传递
        .pointerInput(Unit) {
            // This loop never returns, so this handler stays active for as long as the overlay is
            // composed.
            awaitPointerEventScope {
                while (true) {
                    awaitPointerEvent()
                }
            }
        }
        //阴影
        .drawWithContent {
            // The dim layer is drawn before the content so the tab bar and guide column stay above
            // the 90% black. Swapping these two calls would cover them.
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
        // This `when` is used as a value, so it must cover every status. Adding a status to
        // SignInStatus means adding a branch here.
        SignInStatus.LOCKED -> colorResource(R.color.col_F1F1F1)
        SignInStatus.AVAILABLE -> colorResource(R.color.col_FFF5D2)
        // PENDING shares the signed background, but in the icon choice below it falls to `else`
        // and shows the plain energy icon, not the tick.
        SignInStatus.SIGNED, SignInStatus.PENDING -> colorResource(R.color.col_FFFAF4)
    }
    // Here `else` covers both AVAILABLE and PENDING.
    val icon = when (dailySignIn.status) {
        SignInStatus.LOCKED -> R.drawable.icon_wangz_energy2_un
        SignInStatus.SIGNED -> R.drawable.icon_wangz_complete
        else -> R.drawable.icon_wangz_energy2
    }
    // The caller sets the cell size, and the column is centred inside it.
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
            Text(
                text = dailySignIn.day,
                color = colorResource(R.color.col_212730),
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.boldFontFamily
            )
            Spacer(Modifier.height(5.dp))
            // This 28dp box is the anchor for the ad badge, so the badge's TopEnd offset is
            // measured from the icon and not from the whole cell.
            Box(modifier = Modifier.size(28.dp)) {
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
                // 可签到时显示广告角标
                if (dailySignIn.status == SignInStatus.AVAILABLE) {
                    // The offset moves the badge 10dp right and 5dp up, so it sticks out past the
                    // icon's top-right corner.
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
                text = dailySignIn.reward.toString(),
                color = colorResource(R.color.col_212730),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.boldFontFamily
            )
        }
    }
}
