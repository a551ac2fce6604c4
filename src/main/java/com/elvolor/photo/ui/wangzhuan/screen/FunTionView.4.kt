package com.elvolor.photo.ui.wangzhuan.screen

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.toSize
import com.elvolor.photo.ui.wangzhuan.WangZViewModel
import com.elvolor.photo.ui.wangzhuan.component.DialogTransparent

fun updateLayoutBounds(model: WangZViewModel, cords: LayoutCoordinates) {
    // Reading the position of a detached layout is not valid, so the stored bounds keep their last
    // value until it is attached.
    if (cords.isAttached) {
        val offset = cords.positionInWindow()
        val size = cords.size.toSize()
        // Stores the window-relative top-left and the size in pixels, the same pair of values
        // LotteryOverlay takes as ceil and flour.
        model.spinBounds.value = Pair(offset, size)
    }
}

fun invokeCallback(onFinished: () -> Unit) {
    onFinished()
}

/**
 * ceil and flour are the top-left and size of the rectangle left uncovered by the backdrop.
 */
@Composable
fun LotteryOverlay(ceil: Offset, flour: Size, onDismissRequest: () -> Unit) {
    DialogTransparent(onDismissRequest = onDismissRequest) {
        Box(modifier = Modifier.fillMaxSize().pointerInput(Unit) {}) {
            Canvas(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // Black backdrop with the given rectangle punched out
                drawRect(color = Color.Black)
                // Clear erases the black pixels inside the rectangle whatever the colour, so the
                // content beneath shows through.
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
