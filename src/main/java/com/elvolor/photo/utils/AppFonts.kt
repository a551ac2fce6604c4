package com.elvolor.photo.utils

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

import com.elvolor.photo.R

/**
 * Lazy, so each FontFamily is built once on first use and shared afterwards.
 */
object AppFonts {

    val boldFontFamily by lazy {
        createBoldFontFamily()
    }

    private fun createBoldFontFamily(): FontFamily {
        return FontFamily(
            Font(R.font.wix_bold),
        )
    }

    val regularFontFamily by lazy {
        createRegularFontFamily()
    }

    private fun createRegularFontFamily(): FontFamily {
        return FontFamily(
            Font(R.font.wix_regular),
        )
    }

}
