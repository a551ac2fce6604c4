/*
 * Draws a stroked arc on an oval inset from the view rectangle, from twelve o'clock clockwise by
 * sweepAngle degrees, and skips drawing while the view is PRE; color and strokeWidth are copied
 * into the paint on every draw.
 */
package app.dial

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.widget.dialview.DialView
import com.widget.dialview.ViewState

internal class ArcPainter(private val view: DialView) : DialPainter(view) {
    private var bounds = RectF()
    private var paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    var strokeWidth = 0f
    var color = Color.WHITE
    var sweepAngle = -1f

    fun draw(canvas: Canvas) {
        if (view.viewState == ViewState.PRE) return
        paint.color = color
        paint.strokeWidth = strokeWidth
        canvas.drawArc(bounds, -90f, sweepAngle, false, paint)
    }

    /**
     * Insets each side by length, e.g. (0,0,200,200) with 10 gives (10,10,190,190).
     */
    fun layout(rect: RectF, length: Float) {
        bounds.set(
            rect.left + length,
            rect.top + length,
            rect.right - length,
            rect.bottom - length
        )
    }
}
