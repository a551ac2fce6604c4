/*
 * Draws a dot that rides a circular track at angle degrees: a strokeColor disc with a smaller
 * fillColor disc on top, which leaves a ring thickness wide. layout derives the track's center and
 * radius from the inset rectangle, and draw does nothing while the view is PRE.
 */
package app.dial

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.widget.dialview.DialView
import com.widget.dialview.ViewState
import kotlin.math.cos
import kotlin.math.sin

internal class RadialDotPainter(private val view: DialView) : DialPainter(view) {
    private val rect = RectF()
    private val paint = Paint().apply {
        isAntiAlias = true
    }
    var radius = 0f
    var thickness = 0f
    private var centerX = 0f
    private var centerY = 0f
    private var trackRadius = 0f
    var fillColor = Color.WHITE
    var strokeColor = Color.WHITE

    var angle = -90f

    fun draw(canvas: Canvas) {
        if (view.viewState == ViewState.PRE) return
        // Screen y grows downward, so -90 is the top: with center (100,100) and trackRadius 90,
        // cos gives 0 and sin gives -1, putting the dot at (100,10).
        val x = centerX + trackRadius * cos(Math.toRadians(angle.toDouble())).toFloat()
        val y = centerY + trackRadius * sin(Math.toRadians(angle.toDouble())).toFloat()
        paint.color = strokeColor
        canvas.drawCircle(x, y, radius, paint)
        paint.color = fillColor
        canvas.drawCircle(x, y, radius - thickness, paint)
        paint.setShadowLayer(radius, 0f, 0f, fillColor.withAlpha(0.5f))
    }

    fun layout(viewRect: RectF, length: Float) {
        rect.set(
            viewRect.left + length,
            viewRect.top + length,
            viewRect.right - length,
            viewRect.bottom - length
        )
        centerX = (rect.right + rect.left) / 2f
        centerY = (rect.bottom + rect.top) / 2f
        trackRadius = rect.width() / 2f
    }
}
