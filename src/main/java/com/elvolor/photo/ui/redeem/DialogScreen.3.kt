package com.elvolor.photo.ui.redeem

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvolor.photo.R
import com.elvolor.photo.ui.faceshape.playPag
import com.elvolor.photo.utils.AppFonts
import com.elvolor.photo.view.enterFadeIn
import com.elvolor.photo.view.enterScaleIn
import com.elvolor.photo.view.exitFadeOut
import com.elvolor.photo.view.exitScaleOut
import com.elvolor.photo.view.FullScreenDialog
import com.composables.core.DialogState

// ÊïôÁ®ãÂºïÂØºÂºπÁ™ó
@Composable
internal fun TutorialDialog(dialogState: DialogState, onDismissRequest: () -> Unit = {}, onClickNext: () -> Unit) {
    FullScreenDialog(
        state = dialogState,
        enter = enterScaleIn + enterFadeIn,
        exit = exitScaleOut + exitFadeOut,
        onDismissRequest = onDismissRequest
    ) {
        // ËÉåÊôØÂçäÈÄèÊòêÈÅÆÁΩ©
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.black_alpha_90))
                .clickable { } // ÈòªÊ≠¢ËÉåÊôØÁÇπÂáªÁ©øÈÄèÂà∞ Dialog
        )


        // Declared after the full-screen scrim, whose empty click handler takes taps that miss the
        // guide controls.
        Column(
            modifier = Modifier
                .systemBarsPadding()                 // ÈÅøÂºÄÁä∂ÊÄÅÊ†è/ÂØºËà™Ê†è
                .fillMaxSize()
        ) {
            // È°∂ÈÉ®Á©∫Âá∫Â§ßÈù¢ÁßØÔºåÁªôÊåâÈíÆÁïôÁôΩÔºàËá™ÁÑ∂Âú®ÊØè‰∏™Â±èÂπïÂå∫ÂüüÁ®ç‰∏ãÊñπÔºâ
            Spacer(Modifier.height(140.dp))

            // The button, the finger animation and the label all lead to onClickNext, so a tap on
            // any of them moves the tutorial on.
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

                // The parent row is lifted 34dp by a layer transform only, so its 180dp height
                // still reserves the full space below the button.
                playPag(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(180.dp)
                        .graphicsLayer {
                            // Shifts the 180dp animation 60dp right, so only 120dp of it stays
                            // inside the row's end edge. A negative value moves it left instead.
                            // This is a layer transform, so the layout slot does not move.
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
    FullScreenDialog(
        state = dialogState,
        enter = enterScaleIn + enterFadeIn,
        exit = exitScaleOut + exitFadeOut,
        onDismissRequest = onDismissRequest
    ) {
        // The whole content area is the tap target; there is no separate button. Any tap calls
        // onClickNext with the message, and a null message is passed as an empty string.
        Column(
            modifier = Modifier
                .systemBarsPadding()
                .fillMaxSize()
                .clickable { onClickNext.invoke(message.orEmpty()) },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null title or message shows as empty text rather than failing.
            Text(
                text = title.orEmpty(),
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = AppFonts.boldFontFamily
            )
            Text(
                text = message.orEmpty(),
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = AppFonts.boldFontFamily
            )
        }
    }
}
