/*
 * Keeps one shared composable lambda that draws today's signed-in label, typed with an
 * AnimatedVisibilityScope receiver so it can serve as animated visibility content.
 */
package com.elvolor.photo.ui.wangzhuan.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.elvolor.photo.R
import com.elvolor.photo.utils.AppFonts

object SignedInSingletons {
    /**
     *  签到展示的内容
     */
    val signedInContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        SignedInText()
    }

    /**
     * Declared as a scope extension so the lambda, which has that receiver, can call it; the
     * receiver is not used inside.
     */
    @Composable
    private fun AnimatedVisibilityScope.SignedInText() {
        // Wording, colour and font come from app resources, so they follow locale and resource
        // qualifiers.
        Text(
            text = stringResource(R.string.wangz_signed_in_today),
            color = colorResource(R.color.col_212730),
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.boldFontFamily
        )
    }
}
