/*
 * Draws a dimmed full-screen guide with a glowing chest image, a finger animation and two text
 * lines over a given window rectangle. BoxGuideDialog converts the rectangle to dp and builds a
 * BoxGuideDialogConstraintContent inside a ConstraintLayout, invoking it at once. Each piece is
 * pinned to the parent's top-start and moved into place by offset. Taps on the pieces call
 * onClick, and taps on the backdrop call onDismiss.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.elvolor.photo.ui.wangzhuan.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.elvolor.photo.R
import com.elvolor.photo.ui.faceshape.FaceShapeScreen
import com.elvolor.photo.ui.wangzhuan.component.DialogTransparent
import com.elvolor.photo.ui.wangzhuan.component.noRippleClickable
import com.elvolor.photo.utils.AppFonts

/**
 * invoke must run inside the ConstraintLayout whose scope is passed, since it creates and
 * constrains references in that scope.
 */
class BoxGuideDialogConstraintContent(
    private val contentTracker: MutableState<Unit?>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val imageSize: Float,
    private val imageOffsetXDp: Float,
    private val imageOffsetYDp: Float,
    private val onShowAd: () -> Unit
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        with(scope) {
            // The hash is read before reset so the check at the end can tell whether building this
            // content changed the scope's helpers.
            val helpersHashCode = helpersHashCode
            // reset clears references from any earlier pass, so createRefs below hands out fresh
            // image, hand and text references each time.
            reset()
            val (image, hand, text) = createRefs()
            // The constraints place the chest at the parent's top-start, and offset only moves
            // where it is drawn, so imageOffset becomes its window position. imageSize sets both
            // width and height.
            val imageModifier = Modifier.size(imageSize.dp).offset(x = imageOffsetXDp.dp, y = imageOffsetYDp.dp).clickable(onClick = onShowAd).constrainAs(image, guideImageConstraint)
            Image(painter = painterResource(R.drawable.icon_wangz_luminous_bg), contentDescription = null, modifier = imageModifier)
            // The finger's constrained top is the chest's bottom before offset, so with the same y
            // offset it is drawn right below the drawn chest. For imageSize 80 and offset (20,
            // 200), the chest is drawn from y 200 to 280, and the finger is laid out at y 80 and
            // drawn at x 50, y 280.
            FaceShapeScreen.PagAnimation(modifier = Modifier.size(120.dp).offset(x = (imageOffsetXDp + 30f).dp, y = imageOffsetYDp.dp).clickable(onClick = onShowAd).constrainAs(hand, guideHandConstraint(image)), "assets://pag/wang_z_finger.pag", repeatCount = 3)
            // The text is laid out under the 120 dp finger, so in the same example it is placed at
            // y 200 and drawn at x 50, y 400.
            Column(modifier = Modifier.offset(x = (imageOffsetXDp + 30f).dp, y = imageOffsetYDp.dp).clickable(onClick = onShowAd).constrainAs(text, guideTextConstraint(hand)), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(R.string.wangz_go_complete), color = Color.White, fontSize = 16.sp, fontFamily = AppFonts.boldFontFamily, textAlign = TextAlign.Center)
                Spacer(Modifier.height(10.dp))
                Text(stringResource(R.string.wangz_click_here), color = Color.White, fontSize = 16.sp, fontFamily = AppFonts.boldFontFamily, textAlign = TextAlign.Center)
            }
            // Notify when the layout helpers changed during this composition
            if (helpersHashCode != this@with.helpersHashCode) SideEffect(onHelpersChanged)
        }
    }
}

/**
 * Guide over the treasure chest: the screen is dimmed and the glowing chest is drawn where the
 * chest stands ([boxRect]: its window position and size), with a finger and "Go complete / Tap
 * here". A tap on them plays the chest ad; a tap elsewhere closes the guide.
 */
@Composable
fun BoxGuideDialog(boxRect: Pair<Offset?, Size?>, onClick: () -> Unit, onDismiss: () -> Unit) {
    val density = LocalDensity.current
    // A missing position or size falls back to zero, which draws the chest at the top-start corner
    // with no width.
    val offset = boxRect.first ?: Offset.Zero
    val size = boxRect.second ?: Size.Zero
    val contentTracker = remember { mutableStateOf<Unit?>(Unit) }
    DialogTransparent(onDismissRequest = onDismiss) {
        // The three pieces consume clicks with their own clickable, so only taps on the backdrop
        // reach onDismiss.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.black_alpha_90))
                .noRippleClickable(onClick = onDismiss)
        ) {
            ConstraintLayout {
                with(density) {
                    // Only the rectangle's width is passed, so the chest is drawn square, and the
                    // helpers-changed callback is a no-op here.
                    BoxGuideDialogConstraintContent(
                        contentTracker, this@ConstraintLayout, {},
                        size.width.toDp().value, offset.x.toDp().value, offset.y.toDp().value, onClick
                    )()
                }
            }
        }
    }
}

// The glowing chest is placed from the top-start corner by its own offset.
private val guideImageConstraint: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
}

// The finger sits under the chest.
private fun guideHandConstraint(image: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(image.bottom)
    start.linkTo(parent.start)
}

// The text sits under the finger.
private fun guideTextConstraint(hand: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(hand.bottom)
    start.linkTo(parent.start)
}
