/*
 * Holds one stored composable lambda that draws a fixed 250 dp tutorial image inside an
 * animated-visibility scope, so callers can reuse one function instance.
 */
package com.elvolor.photo.ui.faceshape

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.elvolor.photo.R

object TutorialScreenSingletons {
    // Cache the lambda to avoid recreation
    val tutorialImageLambda: @Composable AnimatedVisibilityScope.() -> Unit = { drawTutorialImage() }

    /**
     * Declared on AnimatedVisibilityScope so the stored lambda can call it with its own receiver;
     * the body never uses the scope.
     */
    @Composable
    fun AnimatedVisibilityScope.drawTutorialImage() {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(R.drawable.ic_tutorial_b4),
            contentDescription = null,
            modifier = Modifier.size(250.dp)
        )
    }
}
