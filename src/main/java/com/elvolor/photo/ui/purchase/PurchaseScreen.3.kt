package com.elvolor.photo.ui.purchase

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvolor.photo.R
import com.elvolor.photo.ui.faceshape.LongTutorialActivity
import com.elvolor.photo.utils.AppFonts
import com.elvolor.photo.utils.SpUtil

// This file holds part of the purchase screen code: the sub watermark composable
// with its back-button and back-handler behaviour, and the helpers that close or
// navigate away from the purchase scene.

@Composable
fun SubWatermark(
    context: Context,
    sceneName: String,
    onBack: () -> Unit = {},
) {
    Box(
        modifier = Modifier
            .systemBarsPadding()
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The 110dp end padding keeps the text clear of the back icon, which sits 24dp in from the
        // end and is 30dp wide (54dp in total).
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 28.dp, end = 110.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.app_name),
                color = colorResource(R.color.white_alpha_80),
                fontSize = 30.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = AppFonts.boldFontFamily,
            )
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(5.dp),
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_star_1),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                )
                Text(
                    text = stringResource(R.string.subscription_unlock_premium),
                    color = colorResource(R.color.white_alpha_80),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = AppFonts.boldFontFamily,
                )
            }
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(5.dp),
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_star_1),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                )
                Text(
                    text = stringResource(R.string.subscription_open_face_guide),
                    color = colorResource(R.color.white_alpha_80),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = AppFonts.boldFontFamily,
                )
            }
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(5.dp),
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_star_1),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                )
                Text(
                    text = stringResource(R.string.subscription_no_ads_unlimited),
                    color = colorResource(R.color.white_alpha_80),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = AppFonts.boldFontFamily,
                )
            }
        }
        // The icon is clipped to a circle before clickable, so the press ripple is circular.
        Image(
            painter = painterResource(R.drawable.icon_back_no_bj),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(x = (-24).dp)
                .size(30.dp)
                .clip(CircleShape)
                .clickable { onBackPressedForScene(sceneName, context, onBack) },
        )

        // 系统手势/按钮：返回
        BackHandler(enabled = true) {
            // BackHandler is always enabled, so while this composable is in composition, system
            // back never reaches the default activity handling. Every back press goes through the
            // scene routing.
            onBackHandlerForScene(sceneName, context, onBack)
        }
    }
}

/**
 * 关闭按钮：场景 7 / 8 关掉页面 → 跳 LongTutorialActivity。
 * 其它场景调用 onClose。
 */
private fun onCloseSceneClick(
    sceneName: String,
    context: Context,
    onClose: () -> Unit,
) {
    // Scenes 7 and 8 both leave for the tutorial here. Only the other scenes run the caller's
    // onClose.
    when (sceneName) {
        "7",
        "8",
        -> {
            // The flag is cleared before the tutorial is launched, so the tutorial start sees it
            // already false. Scenes 7 and 8 clear it on every exit path in this file.
            SpUtil.instance.putBoolean2("KEY_LONG_TUTORIAL_SUB_7", false)
            // The context is cast to Activity, so scenes 7 and 8 need an Activity context, not an
            // application context.
            val activity = context as Activity
            // The tutorial is started from this activity before finish(), so the launch still has
            // a live activity to start from.
            LongTutorialActivity.startTutorial(activity)
            activity.finish()
        }
        else -> onClose()
    }
}

private fun onBackSceneClick(
    sceneName: String,
    context: Context,
    onBack: () -> Unit,
) {
    when (sceneName) {
        "7",
        "8",
        -> {
            SpUtil.instance.putBoolean2("KEY_LONG_TUTORIAL_SUB_7", false)
            val activity = context as Activity
            LongTutorialActivity.startTutorial(activity)
            activity.finish()
        }
        else -> onBack()
    }
}

private fun onBackPressedForScene(
    sceneName: String,
    context: Context,
    onBack: () -> Unit,
) {
    // Scene names are matched as exact strings. Any other value, including an empty string, falls
    // through to onBack.
    when (sceneName) {
        "7" -> {
            // Scene 7 casts the context to PurchaseActivity, so this composable must be hosted by
            // that activity when scene 7 is shown, or the cast throws ClassCastException.
            SpUtil.instance.putBoolean2("KEY_LONG_TUTORIAL_SUB_7", false)
            (context as PurchaseActivity).handleBackFromScene()
        }
        "8" -> {
            // Unlike scene 7, scene 8 leaves for the tutorial directly instead of delegating to
            // the activity.
            SpUtil.instance.putBoolean2("KEY_LONG_TUTORIAL_SUB_7", false)
            val activity = context as Activity
            LongTutorialActivity.startTutorial(activity)
            activity.finish()
        }
        else -> onBack()
    }
}

/**
 * This is the same routing as the back icon, so the icon and the system back behave identically in
 * every scene.
 */
private fun onBackHandlerForScene(
    sceneName: String,
    context: Context,
    onBack: () -> Unit,
) {
    when (sceneName) {
        "7" -> {
            SpUtil.instance.putBoolean2("KEY_LONG_TUTORIAL_SUB_7", false)
            (context as PurchaseActivity).handleBackFromScene()
        }
        "8" -> {
            SpUtil.instance.putBoolean2("KEY_LONG_TUTORIAL_SUB_7", false)
            val activity = context as Activity
            LongTutorialActivity.startTutorial(activity)
            activity.finish()
        }
        else -> onBack()
    }
}
