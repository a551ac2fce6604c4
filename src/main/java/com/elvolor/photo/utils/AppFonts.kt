/*
 * Builds two single-font Compose families, one from the bold font resource and one from the
 * regular. Each is created lazily on first access and then reused. Every other getter and function
 * returns one of these two cached instances.
 */
package com.elvolor.photo.utils

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

import com.elvolor.photo.R

object AppFonts {

    val instance get() = this

    // The names callers use for the two families below.
    val bold get() = boldFontFamily
    val regular get() = regularFontFamily
    @JvmName("boldFontFamily2") fun getBoldFontFamily() = boldFontFamily
    @JvmName("regularFontFamily2") fun getRegularFontFamily() = regularFontFamily
    fun primaryFont() = boldFontFamily
    fun secondaryFont() = regularFontFamily

    /**
     * Only the first read creates the family, and that read is thread-safe.
     */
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
