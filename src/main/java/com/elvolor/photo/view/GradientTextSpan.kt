/*
 * Character style that paints spanned text with a three-colour, left-to-right gradient. The
 * gradient's length is the measured width of the given text in the current paint. The shader is
 * rebuilt on every updateDrawState call, so it follows text size changes, and CLAMP extends the
 * last colour past the end.
 */
package com.elvolor.photo.view

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class GradientTextSpan(private val text: String) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(textPaint: TextPaint) {
        val textWidth = textPaint.measureText(text)
        // 创建线性渐变
        val linearGradient = LinearGradient(
            0f, 0f, textWidth, 0f,
            intArrayOf(
                Color.parseColor("#8D3CFF"),
                Color.parseColor("#FF54CE"),
                Color.parseColor("#FDCDB1")
            ),
            null,
            Shader.TileMode.CLAMP
        )
        //渐变不是以View大小生效，而是文本宽度生效
        textPaint.shader = linearGradient
    }
}
