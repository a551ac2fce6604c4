package com.elvolor.photo.ui.redeem

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import com.elvolor.photo.view.FullScreenDialog
import com.elvolor.photo.view.getEnterFadeIn
import com.elvolor.photo.view.getEnterScaleIn
import com.elvolor.photo.view.getExitFadeOut
import com.elvolor.photo.view.getExitScaleOut
import com.composables.core.DialogState

@Composable
fun TutorialDialog(
    dialogState: DialogState,
    onTutorialAction: () -> Unit = {},
    onTutorialDismiss: () -> Unit = {}
) {
    // Zero-duration tweens make the fade instant, so the tutorial shows and hides with no visible
    // animation.
    val enterFade = fadeIn(tween(0))
    val exitFade = fadeOut(tween(0))

    FullScreenDialog(
        dialogState = dialogState,
        enterTransitions = enterFade,
        exitTransitions = exitFade,
        // Dismiss requests are ignored; onTutorialDismiss is not wired here.
        onDismissRequest = {},
        content = { TutorialDialog(onTutorialAction) }
    )
}

/**
 * Content delegates to the same-named overload that takes only onClickNext; dismissal is left to
 * the caller's callback.
 */
@Composable
fun DialogAwardOutfit(dialogState: DialogState, onClickNext: (String) -> Unit, onDismissRequest: () -> Unit) {
    val enterSlide = getEnterScaleIn()
    val enterFade = getEnterFadeIn()
    val outSlide = getExitScaleOut()
    val exitFade = getExitFadeOut()
    // Plus combines scale and fade, so both run together on enter and on exit.
    FullScreenDialog(
        dialogState = dialogState,
        enterTransitions = enterSlide + enterFade,
        exitTransitions = outSlide + exitFade,
        onDismissRequest = onDismissRequest,
        content = {
            DialogAwardOutfit(onClickNext)
        }
    )
}
