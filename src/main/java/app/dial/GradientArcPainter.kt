/*
 * Draws a round-capped arc from twelve o'clock on an inset oval, shaded by a vertical gradient,
 * whatever the view state. Only strokeWidth is refreshed on each draw; color is read only in
 * layout, so layout must run again after color changes.
 */
package app.dial

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.widget.dialview.DialView

internal class GradientArcPainter(private val view: DialView) : DialPainter(view) {
    private val bounds = RectF()
    private val paint =Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    var strokeWidth = 0f
    var color = Color.WHITE
    var sweepAngle = -1f

    fun draw(canvas: Canvas) {
        paint.strokeWidth = strokeWidth
        canvas.drawArc(bounds, -90f, sweepAngle, false, paint)
    }

    fun layout(rect: RectF, length: Float) {
        bounds.set(
            rect.left + length,
            rect.top + length,
            rect.right - length,
            rect.bottom - length
        )
        // Fades from color.withAlpha(0.1f) at the top edge of the bounds to color.withAlpha(0f) at
        // the bottom, and CLAMP extends the end colors beyond them.
        paint.shader = LinearGradient(
            bounds.left, bounds.top, bounds.left, bounds.bottom,
            color.withAlpha(0.1f), color.withAlpha(0f), Shader.TileMode.CLAMP
        )
    }
}
