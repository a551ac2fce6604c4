/*
 * Builds the screen shown after a gold gain: a congratulation banner laid over a pair of layered
 * animations, then the gained amount, a progress block, an action button and a dismiss link, all
 * placed inside a caller-supplied ConstraintLayoutScope. The class is used as the layout's content
 * lambda, so each composition first marks the content as recomposed, then resets the scope before
 * creating references. While laying out, two position callbacks keep startOffset updated from the
 * gold amount text and the button label. Button and dismiss clicks are forwarded to nextPage and
 * onDismiss with the stored callbacks. After each composition, a SideEffect hands start, end and
 * channel to scope.applyChannel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.elvolor.photo.ui.wangzhuan.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState

import com.elvolor.photo.R
import com.elvolor.photo.ui.faceshape.pagPair
import com.elvolor.photo.ui.faceshape.pagSingle
import com.elvolor.photo.ui.redeem.DataManager
import com.elvolor.photo.ui.redeem.ProgressData
import com.elvolor.photo.ui.wangzhuan.component.AdType
import com.elvolor.photo.ui.wangzhuan.component.clickableModifier
import com.elvolor.photo.ui.wangzhuan.component.whiteBrush
import com.elvolor.photo.utils.AppFonts
import com.elvolor.photo.view.AnimateProgressBar

import kotlinx.coroutines.channels.Channel

internal class RewardSuccessConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<*>,
    private val start: MutableState<Offset>,
    private val end: MutableState<Offset>,
    private val goldAdd: Long,
    private val startOffset: MutableState<Offset>,
    private val nextType: AdType,
    private val type: Int,
    private val onGoldButtonNext: (Int) -> Unit,
    private val onDefaultNext: () -> Unit,
    private val dismiss: () -> Unit,
    private val isTurntable: Boolean,
    private val butText: String
) : @Composable () -> Unit {

    /**
     * Rebuilds every reference and constraint on each call. The scope keeps nothing from the
     * previous pass once reset has run.
     */
    @Composable
    override fun invoke() {
        // Root position of the gold amount text. It is remembered so it survives recomposition and
        // can be read by the button label's position callback.
        val goldTextPos = remember { mutableStateOf(Offset.Zero) }
        // Half the measured width of the button label in pixels. It stays 0f until the label has
        // been laid out once.
        val labelHalfWidth = remember { mutableStateOf(0f) }
        // Tells the ConstraintLayout that its content was recomposed
        contentTracker.value = Unit
        // Changes compositionSource only from Unknown to Content, so any other value already set
        // by the caller is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the references and constraints recorded in the previous pass. Without this,
        // createRefs and constrainAs would add to stale state on every recomposition.
        scope.reset()
        with(scope) {
            // Destructuring gives three distinct references, one per top-level child below.
            val (donut, clouds, ribbonArea) = createRefs()
            // The banner shares its top edge with the animation box and is centered horizontally,
            // so it overlaps the top of that box.
            Box(modifier = Modifier.constrainAs(donut) {
                top.linkTo(clouds.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }) {
                Image(
                    painter = painterResource(R.drawable.icon_wangz_silk_ribbon),
                    contentDescription = null,
                    modifier = Modifier.size(340.dp, 78.dp)
                )

                // A zero-offset shadow with a 3f blur draws an even glow around the text rather
                // than a drop shadow.
                Text(
                    text = stringResource(R.string.wangz_congrats),
                    modifier = Modifier.align(Alignment.Center),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 28.sp,
                        fontFamily = AppFonts.boldFontFamily,
                        shadow = Shadow(
                            color = Color(0x80CE13A5),
                            offset = Offset.Zero,
                            blurRadius = 3f
                        ),
                        textAlign = TextAlign.Center
                    )
                )
            }
            // Linking all four edges to the parent centers the 375dp animation box in the layout.
            Box(modifier = Modifier.constrainAs(clouds) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }) {
                // Both layers of the pair and the single animation below use the same 375dp size,
                // so they overlay exactly inside the Box.
                pagPair(
                    modifier = Modifier.size(375.dp),
                    backgroundPagAsset = "assets://pag/wang_z_gold_coin_acquisition.pag",
                    foregroundPagAsset = "assets://pag/wang_z_gold_coin_acquisition2.pag"
                )

                pagSingle(
                    modifier = Modifier.size(375.dp),
                    url = "assets://pag/wang_z_colored_ribbon.pag",
                    1
                )
            }
            // Only the top edge is constrained, so this column sits directly below the animation
            // box.
            Column(
                modifier = Modifier.constrainAs(ribbonArea) {
                    top.linkTo(clouds.bottom)
                },
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Until progressType emits, the screen renders this placeholder: empty texts, 0f
                // progress and the default drawables.
                val progressData by DataManager.progressType.collectAsState(
                    ProgressData(
                        "",
                        "",
                        0f,
                        R.drawable.icon_bg_progress_bar,
                        R.drawable.icon_bg_progress_bar_bj,
                        R.drawable.icon_wangz_progress_tips2,
                        0
                    )
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "+",
                        style = TextStyle(
                            color = colorResource(R.color.col_ECAC51),
                            fontSize = 26.sp,
                            fontFamily = AppFonts.boldFontFamily
                        )
                    )
                    Image(
                        painter = painterResource(R.drawable.icon_wangz_energy2),
                        contentDescription = null,
                        modifier = Modifier.size(26.dp)
                    )
                    // Each layout pass reports the text's root position. The sum with
                    // labelHalfWidth is recomputed here and in the label callback, so whichever
                    // callback runs last writes startOffset from both current values. For example,
                    // text at (100, 400) and a 120px-wide label give (160, 400).
                    Text(
                        text = goldAdd.toString(),
                        modifier = Modifier.onGloballyPositioned { coordinates ->
                            goldTextPos.value = coordinates.positionInRoot()
                            startOffset.value = goldTextPos.value + Offset(labelHalfWidth.value, 0f)
                        },
                        style = TextStyle(
                            color = colorResource(R.color.col_ECAC51),
                            fontSize = 26.sp,
                            fontFamily = AppFonts.boldFontFamily
                        )
                    )
                }
                Text(
                    text = progressData.nextRewardText,
                    style = TextStyle(
                        brush = whiteBrush,
                        fontSize = 16.sp,
                        fontFamily = AppFonts.boldFontFamily
                    )
                )
                // The bar area is fixed at 224dp wide. The icon is end-aligned over the bar rather
                // than placed beside it.
                Box(modifier = Modifier.width(224.dp)) {
                    AnimateProgressBar(
                        modifier = Modifier.align(Alignment.Center),
                        progressType = progressData
                    )
                    // The 1.2 scale is applied only when drawing. The icon still takes 68dp in
                    // layout but draws at about 81.6dp, spilling past the Box edges.
                    Image(
                        painter = painterResource(R.drawable.ic_vip_1),
                        contentDescription = null,
                        modifier = Modifier
                            .size(68.dp)
                            .align(Alignment.CenterEnd)
                            .graphicsLayer {
                                scaleX = 1.2f
                                scaleY = 1.2f
                            }
                    )
                }
                Text(
                    text = progressData.tipText,
                    modifier = Modifier.graphicsLayer {
                        // An alpha just below 1 keeps the text looking opaque while still drawing
                        // it through graphicsLayer.
                        alpha = 0.99f
                    },
                    style = TextStyle(
                        brush = whiteBrush,
                        fontSize = 12.sp,
                        fontFamily = AppFonts.boldFontFamily
                    )
                )
                // A plain Box, so the finger animation further down can overlap the button column.
                Box {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A 291x58dp tap target. The choice between onGoldButtonNext and
                        // onDefaultNext is left to nextPage, which receives nextType and type.
                        Box(
                            modifier = Modifier
                                .size(291.dp, 58.dp)
                                .clickableModifier(
                                    onClick = { nextPage(nextType, type, onGoldButtonNext, onDefaultNext) }
                                ),
                            contentAlignment = Alignment.Center,
                        ) {
                            Image(
                                painter = painterResource(R.drawable.icon_wangz_luminous_but),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.FillBounds,
                            )
                            // The row wraps its content width and fills the button height, so the
                            // Box's center alignment centers the icon and label inside the button.
                            Row(
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .fillMaxHeight(),
                                horizontalArrangement = Arrangement.spacedBy(5.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // When isTurntable is true the ad icon is left out, and the label
                                // becomes the first child of the row.
                                if (!isTurntable) {
                                    Image(
                                        painter = painterResource(R.drawable.icon_wangz_ad),
                                        contentDescription = null,
                                        modifier = Modifier.size(18.dp, 16.dp)
                                    )
                                }
                                // The label is capped at 150dp and two lines, with an ellipsis.
                                // Its reported width is the capped width, not the full text width.
                                Text(
                                    text = butText,
                                    modifier = Modifier
                                        .widthIn(max = 150.dp)
                                        .onGloballyPositioned { coordinates ->
                                            labelHalfWidth.value = coordinates.size.width / 2f
                                            // Keeps startOffset in step when the label's width
                                            // changes after the gold text was positioned.
                                            startOffset.value = goldTextPos.value + Offset(labelHalfWidth.value, 0f)
                                        },
                                    overflow = TextOverflow.Ellipsis,
                                    softWrap = true,
                                    maxLines = 2,
                                    style = TextStyle(
                                        color = Color.White,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = AppFonts.boldFontFamily,
                                        textAlign = TextAlign.Center
                                    )
                                )
                                // With the 5dp row spacing, this trailing spacer adds 15dp after
                                // the label. That shifts the centered group's visible content to
                                // the left.
                                Spacer(modifier = Modifier.width(10.dp))
                            }
                        }
                        // The tap handling is delegated to onDismiss, which receives the same
                        // type, nextType and onGoldButtonNext as the main button, plus dismiss.
                        Text(
                            text = stringResource(R.string.wangz_claim_vip),
                            modifier = Modifier
                                .padding(top = 20.dp)
                                .clickableModifier(
                                    onClick = { onDismiss(type, nextType, onGoldButtonNext, dismiss) }
                                ),
                            style = TextStyle(
                                color = colorResource(R.color.white_alpha_30),
                                fontSize = 12.sp,
                                textAlign = TextAlign.Center,
                            )
                        )
                    }
                    // For every next type except SignIn, a 150dp finger animation plays three
                    // times, anchored to the bottom end of the Box over the button column.
                    if (nextType != AdType.SignIn) {
                        pagSingle(
                            modifier = Modifier
                                .size(150.dp)
                                .align(Alignment.BottomEnd),
                            url = "assets://pag/wang_z_finger.pag",
                            repeatCount = 3
                        )
                    }
                }
            }
        }
        // SideEffect runs after every successful composition. This means applyChannel always sees
        // the constraints built in this pass, not those of the previous one.
        SideEffect {
            scope.applyChannel(start, end, channel)
        }
    }
}
