/*
 * Draws a translucent pill behind a text value at the center of the view rectangle. layout sizes
 * the pill from fixed dp half-extents and measures the current text for vertical centering, so it
 * must run again after text changes.
 */
package app.dial

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import com.widget.dialview.DialView

internal class ValueLabelPainter(private val view: DialView) : DialPainter(view) {
    private val padding = dp(5).toFloat()
    private val bounds = RectF()
    private val textBounds = RectF()
    private val backgroundPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.WHITE.withAlpha(0.05f)
    }
    private val textPaint = Paint().apply {
        textSize = dp(12).toFloat()
        textAlign = Paint.Align.LEFT
        color = Color.WHITE.withAlpha(0.5f)
    }

    private var textBaseline = 0f

    var text = ""

    fun draw(canvas: Canvas) {
        canvas.drawRoundRect(
            bounds,
            bounds.width() / 2,
            bounds.width() / 2,
            backgroundPaint
        )
        // The text starts padding right of center with left alignment; subtracting textBaseline
        // puts the glyphs' middle on centerY, e.g. top -9 and bottom 1 give -4, so it draws at
        // centerY + 4.
        canvas.drawText(
            text,
            textBounds.centerX() + padding,
            textBounds.centerY() - textBaseline,
            textPaint
        )
    }

    fun layout(rect: RectF, length: Float) {
        val halfWidth = dp(46).toFloat()
        val halfHeight = dp(16).toFloat()
        bounds.set(
            rect.centerX() - halfWidth, rect.centerY() - halfHeight,
            rect.centerX() + halfWidth, rect.centerY() + halfHeight
        )
        textBounds.set(rect)
        // This local Rect shadows the field, which already holds the whole rectangle from the line
        // above.
        val textBounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        textBaseline = (textBounds.top + textBounds.bottom) / 2f
    }
}
