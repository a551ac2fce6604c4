/*
 * Shared Compose helpers: gradient brushes, a click modifier without ripple feedback, a dialog
 * that sizes freely and does not dim what lies behind it, and a composable that asks for
 * notification permission on Android 13 and later. They share no state, and each one can be used
 * on its own.
 */
package com.elvolor.photo.ui.wangzhuan.component

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.content.ContextCompat
import com.elvolor.photo.utils.AppLogger

/**
 * 三色渐变
 */
val triColorBrush: Brush = Brush.linearGradient(
    colors = listOf(
        Color(0xFF8D3CFF),
        Color(0xFFFF54CE),
        Color(0xFFFDCDB1)
    )
)

/** 两色渐变 */
val triColorTwo: Brush = Brush.linearGradient(
    colors = listOf(Color(0xFF8D3CFF), Color(0xFFFF54CE))
)

/** 黑色渐变 */
val blackBrush: Brush = Brush.linearGradient(
    listOf(Color(0xFF000000), Color(0xFF000000), Color(0xFF000000))
)

/** 透明淡化彩色渐变 */
val fadedBrush: Brush = Brush.linearGradient(
    listOf(
        Color(0xFF8D3CFF).copy(alpha = 0.1f),
        Color(0xFFFF54CE).copy(alpha = 0.1f),
        Color(0xFFFDCDB1).copy(alpha = 0.1f)
    )
)

/** 红橙渐变 */
val redOrangeBrush: Brush = Brush.linearGradient(
    listOf(Color(0xFFFF8900), Color(0xFFFFC836), Color(0xFFFF7474))
)

/**
 * Two-colour gradient; like the others, linearGradient runs from the top-left to the bottom-right
 * by default.
 */
val goldBrush: Brush = Brush.linearGradient(
    listOf(Color(0xFFF9F9F9), Color(0xFFFDCDB1))
)

/** 白色渐变 */
val whiteBrush: Brush = Brush.linearGradient(
    listOf(
        Color(0xFFFFFFFF),
        Color(0xFFFFE7B2),
        Color(0xFFFFFFFF)
    )
)

/**
 * composed gives each element its own remembered interaction source; passing indication null drops
 * the ripple while keeping click handling and the enabled flag.
 */
fun Modifier.noRippleClickable(
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }

    this.clickable(
        enabled = enabled,
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick
    )
}

@Composable
fun DialogTransparent(
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit
) {
    // usePlatformDefaultWidth false lets the content choose its own width instead of the
    // platform's default dialog width.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        val view = LocalView.current

        // 去掉弹窗背后的遮罩
        SideEffect {
            // Inside a Dialog, the composed view's parent implements DialogWindowProvider, which
            // exposes the dialog window; SideEffect reapplies the dim amount after every
            // successful recomposition.
            val parentView = view.parent as? DialogWindowProvider
            parentView?.window?.setDimAmount(0f)
        }

        content()
    }
}

@Composable
fun RequestNotificationPermissionIfNeeded() {
    val context = LocalContext.current

    // The launcher is registered during composition so the effect below can launch it; the result
    // is only logged and changes nothing else.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            AppLogger.infoWithTag("Permission", "✅ 通知权限已授予")
        } else {
            AppLogger.infoWithTag("Permission", "❌ 通知权限被拒绝")
        }
    }

    // Keyed on Unit, so it runs once when this enters composition. POST_NOTIFICATIONS is a runtime
    // permission only from API 33, so older devices request nothing, and the prompt appears only
    // when the permission is not already granted.
    LaunchedEffect(Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permission = Manifest.permission.POST_NOTIFICATIONS

            if (ContextCompat.checkSelfPermission(context, permission) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(permission)
            }
        }
    }
}
