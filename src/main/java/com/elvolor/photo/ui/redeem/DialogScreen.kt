/*
 * Builds the redeem flow's full-screen Compose dialogs: outfit and VIP award cards, a tutorial
 * overlay, an exchange confirmation, an insufficient-coins prompt, a two-hour VIP card, a
 * gold-gain card with a counting balance and flying coins, and a task-guide mask with a hole
 * cleared over a highlighted row. Most of them hand their content to FullScreenDialog with
 * scale-and-fade transitions, over a black_alpha_90 backdrop that swallows taps. Progress cards
 * read DataManager.progressType as state and show a placeholder ProgressInfo, with empty texts and
 * zero progress, until the flow emits. Buttons answer only through caller callbacks, and some
 * first store the current time under dialogShowTimeKey.
 */
package com.elvolor.photo.ui.redeem

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import analytics2.PhotoEvents
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvolor.photo.R
import com.elvolor.photo.ui.faceshape.PagPlayer

import com.elvolor.photo.ui.wangzhuan.component.whiteBrush
import com.elvolor.photo.utils.AppFonts
import com.elvolor.photo.view.AnimateProgressBar
import androidx.compose.foundation.layout.systemBarsPadding
import com.elvolor.photo.ui.faceshape.playPag
import com.elvolor.photo.view.enterFadeIn
import com.elvolor.photo.view.enterScaleIn
import com.elvolor.photo.view.exitFadeOut
import com.elvolor.photo.view.exitScaleOut
import com.elvolor.photo.view.FullScreenDialog
import com.composables.core.DialogState
import androidx.compose.ui.text.font.FontWeight
import com.elvolor.photo.ui.faceshape.PagComposeUi
import com.elvolor.photo.ui.wangzhuan.component.noRippleClickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import com.elvolor.photo.data.local.datastore.DataStoreUtil
import com.elvolor.photo.data.local.datastore.dialogShowTimeKey
import com.elvolor.photo.view.tricolorGradient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.composables.core.rememberDialogState
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.graphics.GraphicsLayerScope

import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import com.elvolor.photo.ui.faceshape.DualPagView
import com.elvolor.photo.ui.faceshape.PagView

import com.elvolor.photo.ui.wangzhuan.component.triColorBrush
import com.elvolor.photo.ui.wangzhuan.screen.FlyingCoinAnimation
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

/**
 * Reports the claim-succeeded event with the given content id. addGoldDialogContent passes its
 * target here, which DialogAddGold fills from count.
 */
internal fun logRewardsSucceedClaim(logContentId: Int) {
    PhotoEvents.showRewardsSucceedClaim(logContentId)
}

/**
 * Overwrites the long state with goldTotal, so composables that read targetGold.longValue get the
 * new figure on their next recomposition.
 */
internal fun updateTargetGold(targetGold: MutableLongState, goldTotal: Long) {
    targetGold.longValue = goldTotal
}

// Starts the flying coin animation unless it is already showing.
internal fun showFlyingCoinOnce(showFlyingCoin: MutableState<Boolean>) {
    if (!showFlyingCoin.value) {
        showFlyingCoin.value = true
    }
}

/**
 * Reports with the fixed content type "0". This is the same string that the DialogState overload
 * of DialogAwardOutfit passes to onClickNext.
 */
internal fun logAwardOutfit() {
    PhotoEvents.reportRewardsExchangeSucceed("0")
}

/**
 * Reports an exchange success with a content type from the caller. DialogAwardVipContent passes
 * its taskId, which DialogAwardVip fills from its message, so a null message is reported as an
 * empty string.
 */
internal fun logAwardVip(fbLogContentType: String) {
    PhotoEvents.reportRewardsExchangeSucceed(fbLogContentType)
}

// DialogAwardOutfit – 奖励弹窗
@Composable
fun DialogAwardOutfit(onVisibility: (ProgressInfo) -> Unit) {
    // Keyed on Unit, so the effect logs once when the card enters composition. Recompositions do
    // not repeat it, but removing the card and showing it again logs a second time.
    LaunchedEffect(Unit) {
        logAwardOutfit()
    }
    // 背景遮罩
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.black_alpha_90))
            .clickable(interactionSource = null, indication = null) {
            }
    ) {
        // Centered holder for three layers, drawn in order: the card column, the ribbon raised
        // 20dp above the holder's top, and a 150dp finger animation at the bottom end, lowered
        // 40dp by its graphics layer. Like the card's button, the finger passes the current
        // progressInfo to onVisibility when tapped.
        Box(modifier = Modifier.align(Alignment.Center)) {

            // Delegated with by, so each read of progressInfo below subscribes this scope. Until
            // DataManager.progressType emits, the bar shows zero progress and both texts are
            // empty.
            val progressInfo by DataManager.progressType.collectAsState(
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
            Column(
                modifier = Modifier.align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // A 310dp animation heads the card. The text column below is pulled up 30dp by its
                // offset, so its top lines are drawn over the animation's lower edge.
                PagPlayer(
                    modifier = Modifier.size(310.dp),
                    assetPath = "assets://pag/wang_z_function_count.pag"
                )
                Column(
                    modifier = Modifier.offset(y = -(30).dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.wangz_the_rewards_received),
                        modifier = Modifier.width(275.dp),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                        )
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    Text(
                        text = stringResource(id = R.string.wangz_you_got_reward),
                        modifier = Modifier.width(255.dp),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 18.sp,
                            fontFamily = AppFonts.boldFontFamily,
                            textAlign = TextAlign.Center,
                        )
                    )
                    Spacer(modifier = Modifier.height(25.dp)) //25
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 5.dp) //5
                    ) {

                        // FillBounds stretches this image to the full width and 160dp, making it
                        // the backdrop of the progress block. The sibling column, drawn after it,
                        // lays the texts and the bar on top.
                        Image(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(160.dp)
                                .align(Alignment.Center),
                            painter = painterResource(id = R.drawable.icon_wangz_new_rewards_car),
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds
                        )

                        //内容
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            //--- progressInfo.nextRewardText -----
                            Spacer(modifier = Modifier.height(20.dp))
                            // Shows the next-reward text from the collected state; it stays empty
                            // until the first emission.
                            Text(
                                text =  progressInfo.nextRewardText,
                                style = TextStyle(
                                    brush = whiteBrush,
                                    fontSize = 16.sp,
                                    fontFamily = AppFonts.boldFontFamily
                                )
                            )
                            // The VIP icon sits at the end of the bar and is shifted 15dp right by
                            // offset. Offset moves only its placement, so the icon hangs past the
                            // 265dp bar without widening the Box.
                            Box() {
                                AnimateProgressBar(
                                    modifier = Modifier
                                        .align(Alignment.Center)
                                        .width(265.dp),
                                    progressInfo = progressInfo
                                )
                                Image(
                                    modifier = Modifier
                                        .size(50.dp, 42.dp)
                                        .offset(x = 15.dp)
                                        .align(Alignment.CenterEnd),
                                    painter = painterResource(id = R.drawable.ic_vip_1),
                                    contentDescription = null
                                )

                            }
                            //--- progressInfo.tipText -----
                            Text(
                                text = progressInfo.tipText,
                                style = TextStyle(
                                    brush = whiteBrush,
                                    fontSize = 12.sp,
                                    fontFamily = AppFonts.boldFontFamily
                                )
                            )

                        }
                    }

                    Spacer(modifier = Modifier.height(20.dp))

                    // 按钮
                    Box(
                        modifier = Modifier
                            .noRippleClickable(
                                onClick = { onVisibility(progressInfo) })
                    ) {
                        // The Box around this image is the tap target, so a tap on the image, the
                        // label or the arrow sends the latest collected progressInfo to
                        // onVisibility, with no ripple.
                        Image(
                            modifier = Modifier
                                .size(291.dp, 58.dp)
                                .align(Alignment.Center),
                            painter = painterResource(id = R.drawable.icon_wangz_luminous_but),
                            contentDescription = null
                        )
                        Text(
                            modifier = Modifier.align(Alignment.Center),
                            text = stringResource(id = R.string.wangz_remaining_coins),
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 18.sp,
                                fontFamily = AppFonts.boldFontFamily,
                                textAlign = TextAlign.Center,
                            )
                        )
                        // The arrow keeps its CenterEnd slot and is moved 20dp left by offset, so
                        // it is drawn inside the 291dp button image rather than on its edge.
                        Image(
                            modifier = Modifier
                                .offset(x = -(20).dp)
                                .size(26.dp)
                                .align(Alignment.CenterEnd),
                            painter = painterResource(id = R.drawable.icon_left),
                            contentDescription = null
                        )

                    }
                }
            }

            //--- 丝带 ---
            Box(modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = -(20).dp)) {

                Image(
                    modifier = Modifier.size(340.dp, 78.dp),
                    painter = painterResource(id = R.drawable.icon_wangz_silk_ribbon),
                    contentDescription = null
                )

                // A shadow with zero offset and blur radius 3 spreads evenly around every glyph,
                // so the title gets a soft halo instead of a drop shadow.
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = stringResource(id = R.string.wangz_congratulations_again),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 28.sp,
                        fontFamily = AppFonts.boldFontFamily,
                        shadow =  Shadow(
                            color = Color(0x80CE13A5),
                            offset = Offset.Zero,
                            blurRadius = 3f
                        ),
                        textAlign = TextAlign.Center,
                    )
                )
            }

            //--- 底部PAG动画 ---
            PagPlayer(
                modifier = Modifier
                    .size(150.dp)
                    .graphicsLayer { translationY = 40.dp.toPx() }
                    .align(Alignment.BottomEnd)
                    .noRippleClickable(
                        onClick = { onVisibility(progressInfo) }
                    ),
                assetPath = "assets://pag/wang_z_finger.pag",
                repeatCount = 3
            )

        }
    }
}

// ÊïôÁ®ãÂºïÂØºÂºπÁ™ó
@Composable
internal fun TutorialDialog(dialogState: DialogState, onDismissRequest: () -> Unit = {}, onClickNext: () -> Unit) {
    // A back press calls onDismissRequest, which does nothing by default. Only onClickNext moves
    // the tutorial on.
    FullScreenDialog(
        dialogState = dialogState,
        enter = enterScaleIn + enterFadeIn,
        exit = exitScaleOut + exitFadeOut,
        onBack = onDismissRequest
    ) {
        // ËÉåÊôØÂçäÈÄèÊòêÈÅÆÁΩ©
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.black_alpha_90))
                .clickable { } // ÈòªÊ≠¢ËÉåÊôØÁÇπÂáªÁ©øÈÄèÂà∞ Dialog
        )


        // All content after the backdrop stacks in this column, inset by the system bars, so the
        // 140dp top gap and the glow frame's position are measured from below the status bar.
        Column(
            modifier = Modifier
                .systemBarsPadding()                 // ÈÅøÂºÄÁä∂ÊÄÅÊ†è/ÂØºËà™Ê†è
                .fillMaxSize()
        ) {
            // È°∂ÈÉ®Á©∫Âá∫Â§ßÈù¢ÁßØÔºåÁªôÊåâÈíÆÁïôÁôΩÔºàËá™ÁÑ∂Âú®ÊØè‰∏™Â±èÂπïÂå∫ÂüüÁ®ç‰∏ãÊñπÔºâ
            Spacer(Modifier.height(140.dp))

            // The glow frame spans the width less 24dp on each side, and GuideGlowButton's aspect
            // ratio derives its height from that width. A tap calls onClickNext, as do the finger
            // animation and the label below.
            GuideGlowButton(
                Modifier
                    .padding(horizontal = 24.dp)
                    .clickable { onClickNext.invoke() },
                R.drawable.icon_wangz_novice_guide_glow_bg,
                onClickNext
            )

            // ÊâãÊåá PAG + ‚ÄúÁÇπÊàëÈ¢ÜÂèñ‚Äù
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp) // ÁªôÁÇπÁ©∫Èó¥
                    .graphicsLayer { translationY = -34.dp.toPx() } // Ê≤øÁùÄ‰∏äÁßª
            ) {

                // The finger animation is 180dp square at the top end of a 180dp-high box, which
                // its own graphics layer lifts 34dp toward the glow frame. onAction lets a tap on
                // the finger advance the tutorial too.
                playPag(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(180.dp)
                        .graphicsLayer {
                            // Moves only the drawn layer 60dp right, past the TopEnd position.
                            // Layout and the label's placement do not change.
                            translationX = 60.dp.toPx()
                        }, // Ê≤øÁùÄÂè≥ÁßªÔºåÂ¶ÇÊûú‰∏∫Ë¥üÊï∞ÔºåÂ∞±ÊòØÂ∑¶Áßª
                    assetPath = "assets://pag/wang_z_finger.pag",
                    onAction = { onClickNext.invoke() }
                )


                // ‚ÄúÁÇπÊàëÈ¢ÜÂèñ‚Äù
                Text(
                    text = stringResource(R.string.wangz_click_to_claim),
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 25.dp, bottom = 32.dp)
                        .clickable { onClickNext.invoke() },
                    color = Color.White,
                    fontSize = 16.sp,
                    fontFamily = AppFonts.boldFontFamily
                )


            }
        }
    }
}

// È¢ÜÂèñ Vip ÂºπÁ™ó
@Composable
fun DialogAwardVip(
    dialogState: DialogState,
    title: String? = "",
    message: String? = "",
    onClickNext: (String) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Both text parameters are nullable with empty defaults. The content receives message as its
    // taskId, which logAwardVip reports on entry, and title as its headline.
    FullScreenDialog(
        dialogState = dialogState,
        enter = enterScaleIn + enterFadeIn,
        exit = exitScaleOut + exitFadeOut,
        onBack = onDismissRequest
    ) {
        // The card's button calls onClickNext with the message (the award's type), and a null
        // message is passed as an empty string.
        DialogAwardVipContent(message.orEmpty(), title.orEmpty()) { onClickNext.invoke(message.orEmpty()) }
    }
}

/**
 * Card body of the VIP award without the dialog shell. taskId goes only to the entry log and title
 * is the large headline. The button hands the current ProgressInfo to onSelected, which
 * DialogAwardVip's wrapper ignores in favour of its message.
 */
@Composable
fun DialogAwardVipContent(
    taskId: String,
    title: String,
    onSelected: (ProgressInfo) -> Unit,
) {
    // Keyed on Unit, so a new taskId is not logged again while the card stays composed.
    LaunchedEffect(Unit) {
        logAwardVip(taskId)
    }

    Box(
        modifier = Modifier.fillMaxSize()
            .background(colorResource(R.color.black_alpha_90))
            .clickable(interactionSource = null, indication = null) {
                // The backdrop's clickable has no ripple and its handler does nothing, so taps on
                // the dim area are used up without any effect.
                noOpCallback()
            }
    ) {
        Box(Modifier.align(Alignment.Center)) {
            // Placeholder with empty texts, zero progress and type 0. collectAsState uses it only
            // as the starting value, so building it again on recomposition does not reset what the
            // flow has delivered.
            val defaultInfo = ProgressInfo("", "", 0f, R.drawable.icon_bg_progress_bar, R.drawable.icon_bg_progress_bar_bj, R.drawable.icon_wangz_progress_tips2, 0)
            // Kept as a State rather than delegated. Each bean.value read below subscribes at that
            // point, and the button reads the value current at tap time.
            val bean = DataManager.progressType
                .collectAsState(defaultInfo)
            Column(Modifier.align(Alignment.TopCenter), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                Box(modifier = Modifier.size(310.dp)) {
                    // Both animations fill the same 310dp box. The colored ribbon is composed
                    // second and played once with repeat = 1, so it is drawn over the dual
                    // animation.
                    PagComposeUi.DualPagAnimation(
                        Modifier.size(310.dp),
                        "assets://pag/wang_z_exchange_behavior1.pag",
                        "assets://pag/wang_z_exchange_behavior2.pag"
                    )

                    PagComposeUi.playPag(
                        Modifier.size(310.dp),
                        assetPath = "assets://pag/wang_z_colored_ribbon.pag",
                        repeat = 1
                    )
                }
                // The -30dp offset moves the whole column up, so its texts are drawn over the
                // lower edge of the animation box.
                Column(modifier = Modifier.offset(y = (-30).dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(stringResource(R.string.wangz_the_rewards_received), modifier = Modifier.width(275.dp),
                        style = TextStyle(color = Color.White, fontSize = 14.sp, textAlign = TextAlign.Center))
                    Spacer(modifier = Modifier.height(15.dp))
                    Text(text = title, modifier = Modifier.width(275.dp), style = TextStyle(
                        color = Color.White, fontSize = 24.sp, fontFamily = AppFonts.boldFontFamily,
                        textAlign = TextAlign.Center
                    ))
                    Spacer(modifier = Modifier.height(25.dp))
                    Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 5.dp)) {
                        Image(painter = painterResource(R.drawable.icon_wangz_new_rewards_car), contentDescription = null,
                            modifier = Modifier.fillMaxWidth().height(160.dp).align(Alignment.Center),
                            contentScale = ContentScale.FillBounds)
                        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                            Spacer(modifier = Modifier.height(20.dp))
                            Text(bean.value.nextRewardText, style = TextStyle(brush = whiteBrush,
                                fontSize = 16.sp, fontFamily = AppFonts.boldFontFamily))
                            Box {
                                AnimateProgressBar(
                                    modifier = Modifier.align(Alignment.Center).width(265.dp),
                                    progressInfo = bean.value
                                )
                                Image(painterResource(R.drawable.ic_vip_1), contentDescription = null,
                                    modifier = Modifier.size(50.dp, 42.dp).offset(x = 15.dp).align(Alignment.CenterEnd))
                            }
                            Text(bean.value.tipText, style = TextStyle(brush = whiteBrush, fontSize = 12.sp,
                                fontFamily = AppFonts.boldFontFamily))
                        }
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                    // noRippleClickable sends bean.value as it is at the moment of the tap, so a
                    // progress update that arrived while the card was open is what gets passed on.
                    Box(modifier = Modifier.noRippleClickable {
                        onSelected(bean.value)
                    }) {
                        Image(painter = painterResource(R.drawable.icon_wangz_luminous_but), contentDescription = null,
                            modifier = Modifier.size(291.dp, 58.dp).align(Alignment.Center))
                        Text(stringResource(R.string.wangz_remaining_coins), modifier = Modifier.align(Alignment.Center),
                            style = TextStyle(color = Color.White, fontSize = 18.sp, fontFamily = AppFonts.boldFontFamily,
                            textAlign = TextAlign.Center))
                        Image(painterResource(R.drawable.icon_left), contentDescription = null,
                            modifier = Modifier.offset(x = (-20).dp).size(26.dp).align(Alignment.CenterEnd))
                    }
                }
            }
            // The ribbon is placed 30dp above the holder's top edge; the outfit card uses 20dp.
            Box(Modifier.align(Alignment.TopCenter).offset(y = (-30).dp)) {
                Image(painter = painterResource(R.drawable.icon_wangz_silk_ribbon), contentDescription = null,
                    modifier = Modifier.size(340.dp, 78.dp))
                // FontWeight.Bold is set on top of the bold family, and the zero-offset shadow
                // with blur 3 gives a halo around the glyphs.
                Text(stringResource(R.string.wangz_congratulations_again),
                    modifier = Modifier.align(Alignment.Center),
                    style = TextStyle(
                        color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold,
                        fontFamily = AppFonts.boldFontFamily,
                        shadow = Shadow(Color(0x80CE13A5), offset = Offset.Zero, blurRadius = 3f),
                        textAlign = TextAlign.Center
                    ))
            }
            // A 150dp finger at the bottom end, lowered 30dp by translateLayerDown. Unlike the
            // outfit card's finger it has no click handler, so only the button calls onSelected.
            PagComposeUi.playPag(
                Modifier.size(150.dp).graphicsLayer {
                    translateLayerDown()
                }.align(Alignment.BottomEnd),
                assetPath = "assets://pag/wang_z_finger.pag",
                scaleMode = 3
            )
        }
    }
}

fun noOpAction(): Unit = Unit

/**
 * Empty handler, used by the VIP card's backdrop clickable.
 */
fun noOpCallback(): Unit = Unit

fun noOpDismiss(): Unit = Unit

// Stores the current time as the dialog's last show time, then runs the action.
fun recordShowTimeAndRun(coroutineScope: CoroutineScope, action: () -> Unit) {
    // The action runs inside the launched coroutine and only after DataStoreUtil.setLong returns.
    // If setLong throws, or the scope is already cancelled when launch is called, the action does
    // not run.
    coroutineScope.launch {
        // Stores wall-clock milliseconds from System.currentTimeMillis, so the stored value
        // follows the device clock, manual changes included.
        DataStoreUtil.setLong(dialogShowTimeKey, System.currentTimeMillis())
        action.invoke()
    }
}

/**
 * Two-button confirmation with no enter or exit transition passed, so FullScreenDialog's defaults
 * apply. A back press calls clickCancel, the same as the Cancel button.
 */
@Composable
fun DialogConfirmExchange(
    dialogState: DialogState,
    clickConfirm: () -> Unit,
    clickCancel: () -> Unit,
) {
    FullScreenDialog(
        dialogState = dialogState,
        onBack = clickCancel,
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.black_alpha_90))
                    .clickable(
                        interactionSource = null,
                        indication = null
                    ) { },
                contentAlignment = Alignment.TopStart
            ) {
                // Padding comes before clip and background, so the 38dp side margins stay outside
                // the white card and the 32dp rounded clip follows the inset edge of the card.
                Column(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .padding(horizontal = 38.dp)
                        .clip(shape = RoundedCornerShape(32.dp))
                        .background(Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Spacer(modifier = Modifier.height(height = 48.dp))
                    Text(
                        text = stringResource(id = R.string.exchange_confirm_title),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 40.dp),
                        color = colorResource(R.color.col_212730),
                        fontSize = 16.sp,
                        fontFamily = AppFonts.boldFontFamily,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(height = 40.dp))
                    // Both buttons take weight 1f, so they share the row's width minus the 22dp
                    // side padding and the 8dp spacer. The row fixes their height at 50dp.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(height = 50.dp)
                            .padding(horizontal = 22.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The modifier order matters. fillMaxHeight takes the 50dp row height, and
                        // clip then background make the pill. clickable comes after clip, so the
                        // ripple stays inside the pill. wrapContentHeight comes last, so the text
                        // line is centered vertically.
                        Text(
                            text = stringResource(id = R.string.cancel),
                            modifier = Modifier
                                .fillMaxHeight()
                                .weight(weight = 1f)
                                .clip(shape = RoundedCornerShape(percent = 50))
                                .background(color = colorResource(R.color.col_F1F1F1))
                                .clickable { clickCancel.invoke() }
                                .wrapContentHeight(),
                            color = colorResource(R.color.col_212730),
                            fontSize = 16.sp,
                            fontFamily = AppFonts.boldFontFamily,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.width(width = 8.dp))
                        // Same pill as Cancel, but painted with tricolorGradient and given white
                        // text. A tap calls clickConfirm, and nothing here hides the dialog; that
                        // is left to the caller.
                        Text(
                            text = stringResource(id = R.string.confirm),
                            modifier = Modifier
                                .fillMaxHeight()
                                .weight(weight = 1f)
                                .clip(shape = RoundedCornerShape(percent = 50))
                                .background(brush = tricolorGradient)
                                .clickable { clickConfirm.invoke() }
                                .wrapContentHeight(),
                            color = Color.White,
                            fontSize = 16.sp,
                            fontFamily = AppFonts.boldFontFamily,
                            textAlign = TextAlign.Center
                        )
                    }
                    Spacer(modifier = Modifier.height(height = 22.dp))
                }
            }
        }
    )
}

/**
 * Without a given state, the dialog builds its own visible state. A back press calls onClaimVip,
 * the same callback as the claim-VIP text. Only the gradient button calls onGetMoreGold.
 */
@Composable
fun DialogNotEnoughCoins(
    dialogState: DialogState = rememberDialogState(true),
    onGetMoreGold: () -> Unit = {},
    onClaimVip: () -> Unit = {}
) {
    FullScreenDialog(
        dialogState = dialogState,
        enter = enterScaleIn + enterFadeIn,
        exit = exitScaleOut + exitFadeOut,
        onBack = onClaimVip
    ) {
        dialogNotEnoughCoinsContent(onGetMoreGold, onClaimVip)
    }
}



/**
 * A white card with a 116dp gold image at the top center of the outer box. The card starts 28dp
 * down and opens with a 110dp gap, so the image overlaps the top of the card and the title sits
 * below it.
 */
@Composable
private fun dialogNotEnoughCoinsContent(
    onGetMoreGold: () -> Unit,
    onClaimVip: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black_alpha_90))
            // Swallows taps on the backdrop without a ripple
            .clickable(interactionSource = null, indication = null) { noOp() } // Backdrop taps do nothing.
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(28.dp))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(32.dp))
                        .background(Color.White),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(110.dp))
                    Text(
                        text = stringResource(R.string.exchange_insufficient_coins_title),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp),
                        color = colorResource(R.color.col_212730),
                        fontSize = 16.sp,
                        fontFamily = AppFonts.boldFontFamily,
                        textAlign = TextAlign.Center
                    )
                    // Stacks the button column and the finger animation. The animation is composed
                    // second, so it is drawn over the bottom end of the column.
                    Box {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Spacer(modifier = Modifier.height(42.dp))
                            // The gradient pill is the main action. clickable(onClick =
                            // onGetMoreGold) passes the callback itself, and the ripple is clipped
                            // to the pill.
                            Text(
                                text = stringResource(R.string.wangz_get_more_gold),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 50.dp)
                                    .height(50.dp)
                                    .clip(RoundedCornerShape(50))
                                    .background(brush = tricolorGradient)
                                    .clickable(onClick = onGetMoreGold)
                                    .wrapContentHeight(),
                                color = colorResource(R.color.white),
                                fontSize = 16.sp,
                                fontFamily = AppFonts.boldFontFamily,
                                textAlign = TextAlign.Center
                            )
                            Spacer(modifier = Modifier.height(20.dp))
                            // A small grey link with a plain clickable. It calls the same
                            // onClaimVip as a back press.
                            Text(
                                text = stringResource(R.string.wangz_claim_vip),
                                modifier = Modifier
                                    .clickable(onClick = onClaimVip),
                                color = colorResource(R.color.col_bbb1be),
                                fontSize = 12.sp,
                                textAlign = TextAlign.Center
                            )
                            Spacer(modifier = Modifier.height(20.dp))
                        }
                        // A 120dp finger lowered 30dp by translateLayerDown, with no click handler
                        // of its own.
                        PagComposeUi.showPag(
                            modifier = Modifier
                                .size(120.dp)
                                .graphicsLayer {
                                    translateLayerDown()
                                }

                                .align(Alignment.BottomEnd),
                            assetPath = "assets://pag/wang_z_finger.pag",
                            repeatCount = 3,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(74.dp))
            }
            // Composed after the column, so the 116dp coin image is drawn on top at the holder's
            // top center.
            Image(
                painter = painterResource(R.drawable.ic_gold_3),
                modifier = Modifier
                    .size(116.dp)
                    .align(Alignment.TopCenter),
                contentDescription = null
            )
        }

    }
}

/**
 * Card body of the two-hour VIP award. The preferenceStore parameter is a CoroutineScope. Both
 * buttons run their callbacks through launchInScope, so each tap first stores the current time
 * under dialogShowTimeKey and then calls onClaim or onClaimVip in that scope.
 */
@Composable
fun VipTwoHourContent(
    preferenceStore: CoroutineScope,
    onClaim: () -> Unit,
    onClaimVip: () -> Unit,
) {
    // The backdrop's clickable points at onDismissClick, whose body is empty, so taps outside the
    // card neither dismiss it nor record anything.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black_alpha_90))
            .clickable(interactionSource = null, indication = null, onClick = ::onDismissClick),
        contentAlignment = Alignment.TopStart,
    ) {
        Box(modifier = Modifier.fillMaxWidth().align(Alignment.Center), contentAlignment = Alignment.TopStart) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // graphicsLayer comes first, so the 40dp downward shift from setSlideOffset moves
                // the card together with its clip and background. Only the bottom corners are
                // rounded; the top edge stays square.
                Column(
                    modifier = Modifier
                        .graphicsLayer(GraphicsLayerScope::setSlideOffset)
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp)
                        .clip(RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 32.dp, bottomStart = 32.dp))
                        .background(Color.White),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Spacer(Modifier.height(52.dp))
                    Text(
                        text = stringResource(R.string.wangz_you_have_received),
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 40.dp),
                        color = colorResource(R.color.col_4E1D5A),
                        fontSize = 18.sp,
                        fontFamily = AppFonts.boldFontFamily,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier.height(134.dp))
                    Text(
                        text = stringResource(R.string.wangz_vip_2_hour),
                        color = colorResource(R.color.col_4E1D5A),
                        fontSize = 26.sp,
                        fontFamily = AppFonts.boldFontFamily,
                    )
                    Spacer(Modifier.height(20.dp))
                    // The main button is 58dp tall, inset 35dp and clipped to a pill. A tap stores
                    // the show time, then calls onClaim.
                    Text(
                        text = stringResource(R.string.wangz_click_to_claim),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(58.dp)
                            .padding(horizontal = 35.dp)
                            .clip(RoundedCornerShape(50))
                            .background(tricolorGradient)
                            .clickable { launchInScope(preferenceStore, onClaim) }
                            .wrapContentHeight(),
                        color = Color.White,
                        fontSize = 18.sp,
                        fontFamily = AppFonts.boldFontFamily,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier.height(15.dp))
                    // No-ripple link that stores the show time, then calls onClaimVip.
                    Text(
                        text = stringResource(R.string.wangz_claim_vip),
                        modifier = Modifier.noRippleClickable { launchInScope(preferenceStore, onClaimVip) },
                        color = colorResource(R.color.col_bbb1be),
                        fontSize = 12.sp,
                    )
                    Spacer(Modifier.height(15.dp))
                }
            }
            // The ribbon box is 78dp high and inset 18dp on each side. fillMaxSize stretches its
            // image to that box, and the title is centered on it.
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .height(78.dp)
                    .padding(horizontal = 18.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_wangz_silk_ribbon),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                )
                Text(
                    text = stringResource(R.string.wangz_step_difference),
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = 28.sp,
                    fontFamily = AppFonts.boldFontFamily,
                )
            }
            // Composed after the card and the ribbon, so this full-width square animation is drawn
            // over them from the top of the holder.
            PagComposeUi.DualPagAnimation(
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .align(Alignment.TopCenter),
                pagAssetModel = "assets://pag/wang_z_exchange_behavior1.pag",
                pagAssetFile = "assets://pag/wang_z_exchange_behavior2.pag",
            )
            // A 120dp finger at the bottom end, moved 60dp down by offset, with no click handler.
            PagComposeUi.PagAnimation(
                Modifier
                    .size(120.dp)
                    .offset(y = 60.dp)
                    .align(Alignment.BottomEnd),
                pagAssetFile = "assets://pag/wang_z_finger.pag",
                pagScaleMode = 3,
            )
        }
    }
}

/**
 * Used as a method reference in graphicsLayer. toPx works because GraphicsLayerScope is a Density,
 * so 40dp is turned into pixels for the current screen.
 */
fun GraphicsLayerScope.setSlideOffset() {
    translationY = 40.dp.toPx()
}

fun onDismissClick() {
    // Consumes taps on the backdrop without dismissing the dialog.
}

// Without a given state, the dialog gets its own state and is shown right away.
@Composable
fun DialogAddGold(
    state: DialogState = rememberDialogState(true),
    goldAmount: Long,
    bonusGold: Long,
    count: Int,
    taskData: (@Composable RowScope.() -> Unit)?,
    onAction: () -> Unit = { emptyAction() },
    onDismiss: () -> Unit = { ignoreAction() },
) {
    // A back press calls onDismiss. The same callback is passed on as onVipClick, so back and the
    // claim-VIP text end the same way. Both callbacks default to empty functions.
    FullScreenDialog(
        dialogState = state,
        enter = enterScaleIn + enterFadeIn,
        exit = exitScaleOut + exitFadeOut,
        onBack = onDismiss
    ) {
        // The named arguments map count to target, the id sent with the claim event; goldAmount to
        // the new total; and bonusGold to the amount just added. taskData may be null, which
        // leaves out the action button.
        addGoldDialogContent(
            target = count,
            onVipClick = onDismiss,
            extraContent = taskData,
            total = goldAmount,
            added = bonusGold,
            onActionClick = onAction
        )
    }
}

/**
 * Receiver form of recordShowTimeAndRun: the calling scope stores the time, then runs action.
 */
fun CoroutineScope.runInScope(action: () -> Unit) {
    recordShowTimeAndRun(this, action)
}

/**
 * Empty body; DialogVip2Hour's default callbacks call it.
 */
private fun noOp() {}

private fun invokeAction(action: () -> Unit) {
    action()
}

private fun invokeCallback(action: () -> Unit) {
    action()
}

/**
 * Lowers the drawn layer by 30dp, converted with the layer's own density; layout does not change.
 * Two finger animations use it.
 */
private fun GraphicsLayerScope.translateLayerDown() {
    translationY = 30.dp.toPx()
}

// =====================================================================
// DialogVip2Hour
// =====================================================================

@Composable
fun DialogVip2Hour(
    dialogState: DialogState = rememberDialogState(true),
    openCaller: () -> Unit = { noOp() },
    onDismiss: () -> Unit = { noOp() },
) {
    // The scope ends when DialogVip2Hour leaves composition, and any coroutine it launched that is
    // still running is cancelled with it.
    val scope = rememberCoroutineScope()
    // Remembered against scope and onDismiss, so the back handler is rebuilt only when one of them
    // changes. A back press stores the show time, then calls onDismiss.
    val vipAction = remember(scope, onDismiss) {{ recordShowTimeAndRun(scope, onDismiss) }}

    // No transitions are passed here. Each exit path records the show time first: back goes
    // through vipAction, the claim button stores it before openCaller, and the claim-VIP link
    // stores it before onDismiss.
    FullScreenDialog(dialogState, onBack = vipAction) {
        VipTwoHourContent(
            scope,
            onClaim = openCaller,
            onClaimVip = onDismiss,
        )
    }
}

/**
 * Card body for a gold gain. A balance pill at the top left counts up from total minus added to
 * total, and the card shows the added amount and the progress. A coin flight runs once between two
 * measured positions. When extraContent is given, it becomes a gradient action button that calls
 * onActionClick.
 */
@Composable
fun addGoldDialogContent(
    target: Int,
    total: Long,
    added: Long,
    onVipClick: () -> Unit,
    extraContent: (@Composable RowScope.() -> Unit)?,
    onActionClick: () -> Unit
) {

    // Keyed on Unit, so this runs once each time the dialog enters composition. A later change to
    // target does not report again.
    LaunchedEffect(Unit) {
        logRewardsSucceedClaim(target)
    }

    Box(
        modifier = Modifier
            .fillMaxSize().background(colorResource(com.elvolor.photo.R.color.black_alpha_90))
            .clickable(interactionSource = null, indication = null) { }
    ) {

        // False in the first composition, so no coins are drawn before the effect below turns the
        // flag on. onEnd turns it off when the flight finishes.
        var isStartFlying by remember {
            mutableStateOf(false)
        }

        // Starts at the old balance and is rebuilt whenever total or added changes. Example: total
        // 1500 and added 300 give 1200 here. The effect below then sets 1500, and
        // animateIntAsState counts from 1200 to 1500 over 1000ms. The Long is narrowed with toInt
        // before it is animated.
        var mCurrentNumber by remember(total, added) {
            mutableLongStateOf((total - added))
        }

        // Uses the same keys as the remembered state, so each new total and added pair resets the
        // figure to the old balance and then replays the count up to the new total.
        LaunchedEffect(total, added) {
            mCurrentNumber = total
        }

        // 数字跳动动画
        val animatedNumber by animateIntAsState(
            targetValue = mCurrentNumber.toInt(),
            animationSpec = tween(durationMillis = 1000)
        )

        // Window positions of the added-amount text and the top-left energy icon. Both stay
        // Offset.Zero until their first onGloballyPositioned callback fills them.
        var offsetShadow by remember {
            mutableStateOf(Offset.Zero)
        }
        var offsetStart by remember {
            mutableStateOf(Offset.Zero)
        }

        // 控制飞金币的启动显示
        LaunchedEffect(Unit) {
            // Keyed on Unit, so this runs once each time the card is shown. After onEnd clears the
            // flag, nothing sets it again, so the coins fly a single time per showing.
            isStartFlying = true
        }

        // Callback after the flying animation completes
        val onEnd: () -> Unit = {
            isStartFlying = false
        }

        // Balance pill pinned to the top left and moved 10dp right and 30dp down. It shows the
        // animated number beside an energy icon, on a rounded white_alpha_10 background.
        Row(
            modifier = Modifier
                .offset(10.dp, 30.dp)
                .height(36.dp)
                .wrapContentWidth()
                .background(
                    colorResource(com.elvolor.photo.R.color.white_alpha_10),
                    shape = RoundedCornerShape(18.dp)
                )
                .align(alignment = Alignment.TopStart),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(10.dp))
            // After each layout, writes the icon's window position into offsetStart, one of the
            // two points handed to FlyingCoinAnimation.
            Image(
                painter = painterResource(id = com.elvolor.photo.R.drawable.icon_wangz_energy2),
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .size(24.dp)
                    .onGloballyPositioned { layoutCoordinates ->
                        offsetStart = layoutCoordinates.positionInWindow()
                    })
            Spacer(modifier = Modifier.width(8.dp))
            // Shows animatedNumber, which counts up from the old balance to the new one.
            Text(
                text = animatedNumber.toString(),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.boldFontFamily
                )
            )
            Spacer(modifier = Modifier.width(10.dp))
        }

        Box(modifier = Modifier.align(Alignment.Center)) {

            // A 420dp-high card area clipped to 32dp corners. The animations hang from its top and
            // the text column sits at its bottom, so anything beyond 420dp is cut off.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(420.dp)
                    .align(Alignment.Center)
                    .clip(RoundedCornerShape(32.dp))
            ) {
                // The dual coin animation and the colored ribbon, which plays once, share the same
                // 310dp top slot. The ribbon is composed second, so it is drawn over the coins.
                DualPagView(
                    Modifier
                        .size(310.dp)
                        .align(Alignment.TopCenter),
                    "assets://pag/wang_z_gold_coin_acquisition.pag",
                    "assets://pag/wang_z_gold_coin_acquisition2.pag"
                )
                PagView(
                    Modifier
                        .size(310.dp)
                        .align(Alignment.TopCenter),
                    "assets://pag/wang_z_colored_ribbon.pag",
                    1
                )

                Column(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // Placeholder built with named arguments and zero progress. The bar, the
                    // reward text and the tip read progress.value, so they update whenever
                    // DataManager.progressType emits.
                    val progress = DataManager.progressType.collectAsState(
                        initial = ProgressInfo(

                            nextRewardText = "",
                            tipText = "",
                            progress = 0F,
                            proRes = com.elvolor.photo.R.drawable.icon_bg_progress_bar,
                            proBjRes = com.elvolor.photo.R.drawable.icon_bg_progress_bar_bj,
                            type = 0,
                            proArrowRes = com.elvolor.photo.R.drawable.icon_wangz_progress_tips2
                        )
                    )

                    // Shows "+", an energy icon and added, lowered 15dp by offset. It shows the
                    // bonus itself, not the animated balance.
                    Row(
                        modifier = Modifier.offset(y = 15.dp), horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = "+",
                            style = TextStyle(
                                color = colorResource(com.elvolor.photo.R.color.col_ECAC51),
                                fontSize = 26.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppFonts.boldFontFamily
                            )
                        )

                        Image(
                            painter = painterResource(id = com.elvolor.photo.R.drawable.icon_wangz_energy2),
                            contentDescription = null,
                            contentScale = ContentScale.Fit,
                            modifier = Modifier.size(26.dp)

                        )

                        // Records this text's window position into offsetShadow, the other point
                        // handed to FlyingCoinAnimation.
                        Text(
                            text = added.toString(),
                            style = TextStyle(
                                color = colorResource(com.elvolor.photo.R.color.col_ECAC51),
                                fontSize = 26.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppFonts.boldFontFamily
                            ),
                            modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
                                offsetShadow = layoutCoordinates.positionInWindow()
                            })
                    }

                    Box {

                        AnimateProgressBar(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .width(224.dp)
                                .height(26.dp),
                            progressInfo = progress.value
                        )
                        // VIP icon at the top end of the bar box, shifted 15dp right so it
                        // overhangs the 224dp bar.
                        Image(
                            painter = painterResource(id = com.elvolor.photo.R.drawable.ic_vip_1),
                            contentDescription = null,
                            modifier = Modifier
                                .size(50.dp, 42.dp)
                                .offset(x = (15).dp)
                                .align(Alignment.TopEnd)
                        )

                    }

                    Spacer(modifier = Modifier.height(10.dp))
                    Text(
                        text = ((progress.value).nextRewardText), fontSize = 16.sp,
                        style = TextStyle(
                            brush = whiteBrush,
                            fontSize = 16.sp,
                            fontFamily = AppFonts.boldFontFamily,
                            shadow = null
                        )
                    )
                    Spacer(modifier = Modifier.height(10.dp))

                    Text(
                        text = ((progress.value).tipText), fontSize = 12.sp,
                        style = TextStyle(
                            brush = whiteBrush,
                            fontSize = 12.sp,
                            fontFamily = AppFonts.boldFontFamily,
                            shadow = null
                        )
                    )

                    Spacer(modifier = Modifier.height(15.dp))
                    // When extraContent is null, the whole action button is left out and
                    // onActionClick cannot be reached from this card. Inside run, this is the
                    // lambda itself.
                    extraContent?.run {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(58.dp)
                                .padding(horizontal = 40.dp)
                                .clip(shape = RoundedCornerShape(50))
                                .background(brush = triColorBrush)
                                .clickable { onActionClick() },
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center
                        ) {
                            // Calls the caller's RowScope lambda with this Row's scope as
                            // receiver, so its children are laid out as row items, centered in the
                            // gradient pill.
                            this@run.invoke(this)
                        }
                    }
                    Spacer(modifier = Modifier.height(25.dp))
                }
            }

            // Ribbon raised 35dp above the holder's top; the outfit and VIP cards use 20dp and
            // 30dp.
            Box(modifier = Modifier.align(Alignment.TopCenter).offset(y = (-35).dp)) {

                Image(
                    painter = painterResource(id = com.elvolor.photo.R.drawable.icon_wangz_silk_ribbon),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.size(340.dp, 78.dp)
                )


                Text(
                    modifier = Modifier
                        .align(Alignment.Center),
                    text = stringResource(
                        id = com.elvolor.photo.R.string.wangz_congratulations_again
                    ), fontSize = 28.sp,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFonts.boldFontFamily,
                        textAlign = TextAlign.Center,
                        shadow = Shadow(
                            color = Color(0x80CE13A5), // border color
                            offset = Offset(0f, 0f), blurRadius = 3f
                        )
                    )
                )
            }

            // Small link at the bottom center of the holder. It calls onVipClick, which
            // DialogAddGold sets to onDismiss.
            Text(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .noRippleClickable { onVipClick() },
                text = stringResource(id = com.elvolor.photo.R.string.wangz_claim_vip),
                fontSize = 12.sp, color = colorResource(com.elvolor.photo.R.color.col_bbb1be)
            )
        }

        // Composed only while the flag is true. Both offsets are passed as their packedValue
        // longs, and a position not yet measured is still Offset.Zero.
        if (isStartFlying) {
            FlyingCoinAnimation(
                offsetShadow.packedValue,
                offsetStart.packedValue,
                onEnd
            )

        }

    }
}

/**
 * Plain-argument form of recordShowTimeAndRun, used by both VipTwoHourContent buttons.
 */
fun launchInScope(coroutineScope: CoroutineScope, action: () -> Unit) {
    recordShowTimeAndRun(coroutineScope, action)
}

fun invokeAction2(action: () -> Unit) {
    action()
}

/**
 * Forwards by position. primaryAction becomes openCaller, run by the claim button. secondaryAction
 * becomes onDismiss, run by the claim-VIP link and by a back press.
 */
@Composable
fun updateRedeemDialog(dialogState: DialogState, primaryAction: () -> Unit, secondaryAction: () -> Unit) {
    DialogVip2Hour(dialogState, primaryAction, secondaryAction)
}

/**
 * Unchecked cast of whatever the state holds; a value that is not a ProgressInfo throws
 * ClassCastException.
 */
fun readTaskState(state: State<*>): ProgressInfo {
    return state.value as ProgressInfo
}

/**
 * Full-screen dimmed overlay that leaves the area of [coordinates] uncovered and shows the task guide above it.
 */
@Composable
fun TaskGuideMask(
    coordinates: LayoutCoordinates?,
    taskCoordinates: Map<String, LayoutCoordinates>,
    dialogState: DialogState,
    onTaskClick: (String) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // With no coordinates, nothing is composed at all, so the dialog stays absent, whatever
    // dialogState says, until a layout has been measured.
    if (coordinates == null) return
    // Window y, measured size and pixel height of the highlighted area, read once per composition.
    // They decide where the hole, the guide column and the finger go.
    val positionY = coordinates.positionInWindow().y
    val size = coordinates.size
    val height = size.height.toFloat()
    FullScreenDialog(
        dialogState,
        enterScaleIn + enterFadeIn,
        exitScaleOut + exitFadeOut,
        onDismissRequest,
    ) {
        taskGuideContent(taskCoordinates, onTaskClick, onDismissRequest, positionY, size, height)
    }
}

/**
 * Stores the layout's window position; storeWindowPosition below does the same.
 */
fun storeWindowOffset(state: MutableState<Offset>, cords: LayoutCoordinates) {
    state.value = cords.positionInWindow()
}

/**
 * Forwards every argument to TaskGuideMask unchanged; updateGuideMask does the same.
 */
@Composable
fun updateTaskGuideMask(
    coordinates: LayoutCoordinates?,
    taskCoordinates: Map<String, LayoutCoordinates>,
    dialogState: DialogState,
    onTaskClick: (String) -> Unit,
    onDismissRequest: () -> Unit,
) {
    TaskGuideMask(coordinates, taskCoordinates, dialogState, onTaskClick, onDismissRequest)
}

fun invokeCallback2(action: () -> Unit) {
    action()
}

/**
 * Guide body: a dimmed backdrop with a transparent hole over the highlighted row, a text column
 * placed just above the hole, and an upside-down finger whose top sits at half the hole's y. Taps
 * on the backdrop go through TapTargetHandler, which may call onTaskClick and then calls
 * onDismissRequest.
 */
@Composable
fun taskGuideContent(
    taskCoordinates: Map<String, LayoutCoordinates>,
    onTaskClick: (String) -> Unit,
    onDismissRequest: () -> Unit,
    positionY: Float,
    size: IntSize,
    height: Float,
) {
    // Remembered against its three inputs, and pointerInput is keyed on the handler as well, so
    // gesture detection restarts with a new handler when the task map or a callback changes.
    val handler =
        remember(taskCoordinates, onTaskClick, onDismissRequest) {
            TapTargetHandler(taskCoordinates, onTaskClick, onDismissRequest)
        }
    // The backdrop passes its taps to the handler. Any tap that reaches it ends with
    // onDismissRequest, whether or not it falls inside a task's bounds.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(colorResource(R.color.black_alpha_90))
                .pointerInput(Unit, handler),
        contentAlignment = Alignment.TopStart,
    ) {
        // Measured height of the guide column, used to place it just above the highlighted area.
        val state = remember { mutableIntStateOf(0) }
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawClearHole(positionY, size, height, this)
        }
        // The offset lambda reads the stored height during placement, so only placement reruns
        // when the height changes. In the first frame the height is 0, and the column's top sits
        // at the hole's y; once measured, it moves up. Example: a hole at 800px and a column 300px
        // tall put the top at 500px.
        Column(
            modifier =
                Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(start = 25.dp)
                    .align(Alignment.TopCenter)
                    .offset { computeOffsetY(positionY, state, this) }
                    .onGloballyPositioned { storeHeight(state, it) },
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.wangz_task_complete),
                style =
                    TextStyle(
                        brush = triColorBrush,
                        fontSize = 16.sp,
                        fontFamily = AppFonts.boldFontFamily,
                    ),
            )
            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = stringResource(R.string.wangz_how_to_get_free_vip),
                style =
                    TextStyle(
                        brush = triColorBrush,
                        fontSize = 12.sp,
                        fontFamily = AppFonts.boldFontFamily,
                    ),
            )
            Spacer(
                modifier =
                    Modifier
                        .size(1.dp, 6.dp)
                        .padding(start = 2.dp)
                        .background(triColorBrush),
            )
            Text(
                text = stringResource(R.string.wangz_step1_click_task_button),
                style =
                    TextStyle(
                        brush = triColorBrush,
                        fontSize = 12.sp,
                        fontFamily = AppFonts.boldFontFamily,
                    ),
            )
            Spacer(
                modifier =
                    Modifier
                        .size(1.dp, 6.dp)
                        .padding(start = 2.dp)
                        .background(triColorBrush),
            )
            Text(
                text = stringResource(R.string.wangz_step2_complete_task_get_coins),
                style =
                    TextStyle(
                        brush = triColorBrush,
                        fontSize = 12.sp,
                        fontFamily = AppFonts.boldFontFamily,
                    ),
            )
        }
        // Finger animation 120dp wide, turned upside down by flipRotation, with its top placed at
        // half the hole's y: a hole at 800px gives 400px.
        PagComposeUi.showPag(
            modifier =
                Modifier
                    .size(120.dp)
                    .align(Alignment.TopCenter)
                    .offset { computeCenterOffset(positionY, this) }
                    .graphicsLayer { flipRotation(this) },
            path = "assets://pag/wang_z_finger.pag",
            scaleMode = 3,
        )
    }
}

/**
 * Sets the flag to false through writeFlag.
 */
fun resetFlag(state: MutableState<Boolean>) {
    writeFlag(state, false)
}

// Clears the mask over the highlighted row so it shows through the dimmed background.
fun drawClearHole(positionY: Float, size: IntSize, height: Float, drawScope: DrawScope) {
    // The rect starts at x 0, whatever the row's own x, and spans size.width by height. Example: a
    // row at y 600 sized 1080 by 200 clears x 0 to 1080 and y 600 to 800.
    drawScope.drawRect(
        color = Color.Transparent,
        topLeft = Offset(0f, positionY),
        size = Size(size.width.toFloat(), height),
        blendMode = BlendMode.Clear,
    )
}

fun readFlag(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun readIntState(state: MutableIntState): Int {
    return state.intValue
}

fun writeFlag(state: MutableState<Boolean>, flag: Boolean) {
    state.value = flag
}

fun writeIntState(state: MutableIntState, value: Int) {
    state.intValue = value
}

/**
 * Number.toInt drops any fraction toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
 */
fun readNumberState(state: State<Number>): Int {
    return state.value.toInt()
}

/**
 * Works in pixels throughout: positionY minus the stored column height, floored at 0, then
 * truncated to Int. Example: 800 and 300 give y 500, while 200 and 300 give 0, which pins the
 * column to the top. The density receiver takes no part in the arithmetic.
 */
fun computeOffsetY(positionY: Float, state: MutableIntState, density: Density): IntOffset {
    return with(density) {
        IntOffset(0, (positionY - readIntState(state)).coerceAtLeast(0f).toInt())
    }
}

fun storeWindowPosition(state: MutableState<Offset>, cords: LayoutCoordinates) {
    state.value = cords.positionInWindow()
}

/**
 * Stores the measured height in pixels, the value that computeOffsetY later subtracts.
 */
fun storeHeight(state: MutableIntState, cords: LayoutCoordinates) {
    writeIntState(state, cords.size.height)
}

fun noOp2() {}

/**
 * Half of positionY, floored at 0 and truncated, so 801px gives 400.
 */
fun computeCenterOffset(positionY: Float, density: Density): IntOffset {
    return with(density) {
        IntOffset(0, (positionY / 2).coerceAtLeast(0f).toInt())
    }
}

/**
 * Forwards by position into DialogAddGold: startColor becomes goldAmount, endColor becomes
 * bonusGold, amount becomes count, primaryAction becomes onAction and secondaryAction becomes
 * onDismiss.
 */
@Composable
fun updateTaskButton(
    dialogState: DialogState,
    startColor: Long,
    endColor: Long,
    amount: Int,
    taskData: (@Composable RowScope.() -> Unit)?,
    primaryAction: () -> Unit,

    secondaryAction: () -> Unit,
) {
    DialogAddGold(dialogState, startColor, endColor, amount, taskData, primaryAction, secondaryAction)
}

/**
 * A half turn about the layer's transform origin, which is its center unless set otherwise, so the
 * animation shows upside down in place.
 */
fun flipRotation(scope: GraphicsLayerScope) {
    scope.rotationZ = 180f
}

/**
 * Empty default for DialogAddGold's onAction.
 */
fun emptyAction() {
}

@Composable
fun updateGuideMask(
    coordinates: LayoutCoordinates?,
    taskCoordinates: Map<String, LayoutCoordinates>,
    dialogState: DialogState,
    onTaskClick: (String) -> Unit,
    onDismissRequest: () -> Unit,
) {
    TaskGuideMask(coordinates, taskCoordinates, dialogState, onTaskClick, onDismissRequest)
}

/**
 * Empty default for DialogAddGold's onDismiss.
 */
fun ignoreAction() {
}

/**
 * Content delegates to the same-named overload; its button passes on the outfit award's content
 * type "0". Dismissal is left to the caller's callback.
 */
@Composable
fun DialogAwardOutfit(dialogState: DialogState, onClickNext: (String) -> Unit, onDismissRequest: () -> Unit) {
    // The same scale-and-fade pair as the other dialogs, held in locals before it is combined.
    val enterSlide = enterScaleIn
    val enterFade = enterFadeIn
    val outSlide = exitScaleOut
    val exitFade = exitFadeOut
    FullScreenDialog(
        dialogState = dialogState,
        enter = enterSlide + enterFade,
        exit = outSlide + exitFade,
        onBack = onDismissRequest,
        content = {
            DialogAwardOutfit { onClickNext("0") }
        }
    )
}

// The glowing frame the tutorial draws where the outfit banner stands; a tap on it goes on.
@Composable
private fun GuideGlowButton(modifier: Modifier, @DrawableRes glowRes: Int, onClick: () -> Unit) {
    // fillMaxWidth sets the width and aspectRatio derives the height from it, so a 327dp width
    // gives a 105dp height. FillBounds stretches the glow to that box.
    Image(
        painter = painterResource(glowRes),
        contentDescription = null,
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(3.1142857f)
            .noRippleClickable(onClick = onClick),
        contentScale = ContentScale.FillBounds
    )
}

