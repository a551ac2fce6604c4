/*
 * Draws the success screen shown after a reward is granted, as content for a ConstraintLayout.
 * Three references place the parts: a gold-coin animation box centred in the parent, a ribbon
 * whose top is pinned to that box's top, and a column that starts under the box. The column reads
 * progress data from DataManager.progressType and shows the amount gained, a progress bar with a
 * VIP badge, a main button and a claim-VIP link. Two private factories build the click handlers,
 * and remember rebuilds each handler only when its keys change. The file-level suppression lets
 * the code use library members that are not public.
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.elvolor.photo.R
import com.elvolor.photo.ui.faceshape.playDualPag
import com.elvolor.photo.ui.faceshape.playPag
import com.elvolor.photo.ui.redeem.DataManager
import com.elvolor.photo.ui.redeem.ProgressInfo
import com.elvolor.photo.ui.wangzhuan.component.AdType
import com.elvolor.photo.ui.wangzhuan.component.noRippleClickable
import com.elvolor.photo.ui.wangzhuan.component.whiteBrush
import com.elvolor.photo.utils.AppFonts
import com.elvolor.photo.view.AnimateProgressBar

/**
 * 广告完成奖励成功屏
 */
@Composable
internal fun ConstraintLayoutScope.ConstraintContent(
    contentTracker: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    goldAdd: Long,
    startOffset: MutableState<Offset>,
    nextType: AdType,
    type: Int,
    onGoldButtonNext: (Int) -> Unit,
    onDefaultNext: () -> Unit,
    dismiss: () -> Unit,
    isTurntable: Boolean,
    butText: String
) {
    // Writing the tracker first means any observer of that state sees every run of this content,
    // provided the state was created with a policy that counts an equal write as a change.
    contentTracker.value = Unit
    // The hash is read before reset and before the references are declared, so the check at the
    // end can tell whether this run changed the helper set.
    val helpersHashCode = scope.helpersHashCode
    // reset restarts the reference bookkeeping, so createRefs gives the same three references on
    // each recomposition instead of adding new ones every time.
    scope.reset()
    with(scope) {
        // The references are, in order, the ribbon, the animation box and the bottom column; the
        // two other references are placed relative to goldRef.
        val (ribbonRef, goldRef, titleRef) = createRefs()
        // 顶部金色绶带和文字
        Box(
            modifier = Modifier.constrainAs(ribbonRef) { ribbonConstraint(goldRef) },
            contentAlignment = Alignment.TopStart
        ) {
            // The 340x78dp image sets the Box's size, and the text that follows is centred within
            // that size.
            Image(
                painter = painterResource(R.drawable.icon_wangz_silk_ribbon),
                contentDescription = null,
                modifier = Modifier.size(340.dp, 78.dp),
            )
            // A shadow with zero offset and a 3f blur spreads evenly around each glyph, so it
            // reads as a glow rather than a drop shadow.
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
                    textAlign = TextAlign.Center,
                )
            )
        }

        // 金币和PAG动画
        Box(
            modifier = Modifier.constrainAs(goldRef) { goldRowConstraint() },
            contentAlignment = Alignment.TopStart
        ) {
            // Both animations are 375dp and start at the box's top-left corner, so they cover
            // exactly the same area.
            playDualPag(
                modifier = Modifier.size(375.dp),
                url1 = "assets://pag/wang_z_gold_coin_acquisition.pag",
                url2 = "assets://pag/wang_z_gold_coin_acquisition2.pag"
            )
            // As the later child of the Box, the ribbon animation draws above the coin animation,
            // and with repeatCount 1 it plays only once.
            playPag(
                modifier = Modifier.size(375.dp),
                url = "assets://pag/wang_z_colored_ribbon.pag",
                repeatCount = 1
            )
        }

        // 底部内容
        Column(
            modifier = Modifier.constrainAs(titleRef) { rewardColumnConstraint(goldRef) },
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 金币数量显示
            val progressType by DataManager.progressType.collectAsState(
                ProgressInfo(
                    "",
                    "",
                    0f,
                    R.drawable.icon_bg_progress_bar,
                    R.drawable.icon_bg_progress_bar_bj,
                    R.drawable.icon_wangz_progress_tips2,
                    0
                )
            )
            // The plus sign, icon and amount share one colour and a 26sp size, so they read as a
            // single figure.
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
                // The amount is printed as it is, so a goldAdd of 50 shows "+50" with the icon
                // between the sign and the number. The offset written here is the text's top-left
                // corner in window coordinates, not its centre.
                Text(
                    text = "$goldAdd",
                    modifier = Modifier.onGloballyPositioned {
                        // startOffset holds this text's window position, and it is written again
                        // each time the text moves.
                        startOffset.value = it.positionInWindow()
                    },
                    style = TextStyle(
                        color = colorResource(R.color.col_ECAC51),
                        fontSize = 26.sp,
                        fontFamily = AppFonts.boldFontFamily
                    )
                )
            }
            // This text and the tip below both come from the collected progress state; until the
            // flow emits, collectAsState supplies the fallback ProgressInfo given above.
            Text(
                text = progressType.nextRewardText,
                style = TextStyle(
                    brush = whiteBrush,
                    fontSize = 16.sp,
                    fontFamily = AppFonts.boldFontFamily
                )
            )
            // The 224dp box sets the width for both the bar and the badge, and the badge at
            // CenterEnd overlaps the bar's end. vipGraphicsLayer scales the badge's drawing to
            // about 81.6dp (68 × 1.2), but layout still measures it at 68dp, so the extra draws
            // over its neighbours.
            Box(
                modifier = Modifier.width(224.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // 进度条
                AnimateProgressBar(
                    modifier = Modifier.align(Alignment.Center),
                    progressInfo = progressType
                )
                // VIP 图标
                Image(
                    painter = painterResource(R.drawable.ic_vip_1),
                    contentDescription = null,
                    modifier = Modifier
                        .size(68.dp)
                        .align(Alignment.CenterEnd)
                        .graphicsLayer(vipGraphicsLayer)
                )
            }
            // The tip text is drawn through tipGraphicsLayer, which sets only its alpha.
            Text(
                text = progressType.tipText,
                modifier = Modifier.graphicsLayer(tipGraphicsLayer),
                style = TextStyle(
                    brush = whiteBrush,
                    fontSize = 12.sp,
                    fontFamily = AppFonts.boldFontFamily
                )
            )
            // 特效相关
            Box(contentAlignment = Alignment.TopStart) {
                // The Column stacks the button above the claim link, and the outer Box lets the
                // finger animation sit over the bottom-end corner of that stack.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // 动效按钮
                    Box(
                        modifier = Modifier
                            .size(291.dp, 58.dp)
                            .noRippleClickable(
                                onClick = remember(type, onGoldButtonNext, onDefaultNext, nextType) {
                                    // The handler picks its branch only when it is clicked: if
                                    // nextType is GoldButton and type is 3, a tap calls
                                    // onGoldButtonNext(3), and any other nextType calls
                                    // onDefaultNext.
                                    nextClickHandler(
                                        nextType,
                                        type,
                                        onGoldButtonNext,
                                        onDefaultNext
                                    )
                                }
                            ), contentAlignment = Alignment.Center
                    ) {
                        // FillBounds stretches the button art to the full 291x58dp whatever its
                        // own aspect ratio is.
                        Image(
                            painter = painterResource(R.drawable.icon_wangz_luminous_but),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillBounds
                        )
                        // The row wraps its content, and the Box's Center alignment places it in
                        // the middle of the button.
                        Row(
                            modifier = Modifier
                                .wrapContentWidth()
                                .fillMaxHeight(),
                            horizontalArrangement = Arrangement.spacedBy(5.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // When isTurntable is true the ad icon is left out, and the label
                            // alone is centred.
                            if (!isTurntable) {
                                Image(
                                    painter = painterResource(R.drawable.icon_wangz_ad),
                                    contentDescription = null,
                                    modifier = Modifier.size(18.dp, 16.dp)
                                )
                            }
                            // The label is capped at 150dp, wraps onto at most two lines and then
                            // ends with an ellipsis.
                            Text(
                                text = butText,
                                modifier = Modifier
                                    .widthIn(max = 150.dp),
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
                            // The trailing spacer adds 10dp plus 5dp of spacing after the label,
                            // so the icon and label sit 7.5dp left of the button's centre.
                            Spacer(Modifier.width(10.dp))
                        }
                    }

                    // VIP 文本
                    Text(
                        text = stringResource(R.string.wangz_claim_vip),
                        modifier = Modifier
                            .padding(top = 20.dp)
                            .noRippleClickable(
                                onClick = remember(type, nextType, onGoldButtonNext, dismiss) {

                                    // The built handler calls dismiss and nothing else, whatever
                                    // type or nextType hold; a change to any remember key still
                                    // rebuilds it.
                                    claimClickHandler(
                                        type,
                                        nextType,
                                        onGoldButtonNext,
                                        dismiss
                                    )
                                }
                            ),
                        style = TextStyle(
                            color = colorResource(R.color.white_alpha_30),
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center,
                        )
                    )
                }

                // The finger animation is drawn over the bottom-end corner for every nextType
                // except SignIn, and it starts at frame 3.
                if (nextType != AdType.SignIn) playPag(
                    modifier = Modifier
                        .size(150.dp)
                        .align(Alignment.BottomEnd),
                    url = "assets://pag/wang_z_finger.pag",
                    startFrame = 3
                )
            }
        }
    }
    // The comparison uses the hash read at the start, after the new references were declared, so
    // onHelpersChanged is scheduled only when the helper set differs from before this run.
    if (scope.helpersHashCode != helpersHashCode) {
        // SideEffect runs the callback after this composition is applied, so the notice is never
        // sent from a composition that is later dropped.
        SideEffect(onHelpersChanged)
    }
}

// The ribbon's top is pinned to the animation's top, centred across the parent.
private fun ConstrainScope.ribbonConstraint(goldRef: ConstrainedLayoutReference) {
    // The ribbon and the animation are both centred on the parent, so the 340dp ribbon sits 17.5dp
    // in from each side of the 375dp animation and overlaps its top.
    top.linkTo(goldRef.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}

// The animation box is centred in both directions.
private fun ConstrainScope.goldRowConstraint() {
    // Pinning both vertical edges centres only the animation; the ribbon hangs from its top and
    // the column from its bottom, so the group as a whole sits lower than centre.
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    bottom.linkTo(parent.bottom)
}

// The column starts right under the animation, centred across the parent.
private fun ConstrainScope.rewardColumnConstraint(goldRef: ConstrainedLayoutReference) {
    // Because the column hangs from the animation's bottom, its position moves with the
    // animation's 375dp height.
    top.linkTo(goldRef.bottom)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}

// Draws the 68dp VIP icon at 1.2 times its size, from its centre.
private val vipGraphicsLayer: GraphicsLayerScope.() -> Unit = {
    scaleX = 1.2f
    scaleY = 1.2f
}

// Alpha just under 1 keeps the tip text opaque while the layer is composited offscreen.
private val tipGraphicsLayer: GraphicsLayerScope.() -> Unit = {
    alpha = 0.99f
}

// The main button: the gold button's reward is claimed with the reward code, any other reward
// goes on (spin again, or close).
private fun nextClickHandler(
    nextType: AdType,
    type: Int,
    onGoldButtonNext: (Int) -> Unit,
    onDefaultNext: () -> Unit
): () -> Unit = {
    if (nextType == AdType.GoldButton) onGoldButtonNext(type) else onDefaultNext()
}

// The "Claim VIP" link closes through dismiss, which reports and routes the close itself.
private fun claimClickHandler(
    type: Int,
    nextType: AdType,
    onGoldButtonNext: (Int) -> Unit,
    dismiss: () -> Unit
): () -> Unit = {
    dismiss()
}
