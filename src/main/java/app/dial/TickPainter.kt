/*
 * Draws thirteen faint tick marks around a dial. layout must run first: it clears and refills the
 * tick list with precomputed endpoints, so repeated layouts never stack ticks. draw then strokes
 * every tick, except that while PRE it keeps only ticks whose angle is below startAngle.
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

internal class TickPainter(private val view: DialView) : DialPainter(view) {
    /**
     * oX/oY hold the outer endpoint and iX/iY the inner one, as filled in layout.
     */
    data class LinePoints(val oX: Float, val oY: Float,
                          val iX: Float, val iY: Float, val angle: Double)

    private val ticks = ArrayList<LinePoints>()
    private val rect = RectF()
    private val paint = Paint().apply {
        isAntiAlias = true
        strokeWidth = 1f
        color = Color.WHITE.withAlpha(0.1f)
    }

    var startAngle = -85f

    fun draw(canvas: Canvas) {
        if (view.viewState == ViewState.PRE) {
            for (tick in ticks) {
                // With the default startAngle of -85, even the first tick, at exactly -85, is
                // skipped, so nothing shows in PRE until startAngle is raised.
                if (tick.angle >= startAngle) continue
                canvas.drawLine(tick.iX, tick.iY, tick.oX, tick.oY, paint)
            }
        } else {
            for (tick in ticks) {
                canvas.drawLine(tick.iX, tick.iY, tick.oX, tick.oY, paint)
            }
        }
    }

    fun layout(viewRect: RectF, length: Float) {
        rect.set(
            viewRect.left + length,
            viewRect.top + length,
            viewRect.right - length,
            viewRect.bottom - length
        )
        val centerX = (rect.right + rect.left) / 2
        val centerY = (rect.bottom + rect.top) / 2
        val radius = rect.width() / 2
        val thickness = dp(25).toInt()
        val innerRadius = radius - thickness
        ticks.clear()
        for (i in 0 until 13) {
            // Angles step 10.5 degrees from -85 to 41. Even ticks span the band from innerRadius
            // to radius, and odd ones its inner third; e.g. radius 100 and thickness 30 give
            // 70–100 against 70–80.
            val angle = -85f + (i * 21f / 2)
            val outerR = when (i % 2) {
                0 -> radius
                else -> {
                    radius - (radius - innerRadius) * 2 / 3
                }
            }
            val outerX = centerX + cos(Math.toRadians(angle.toDouble())).toFloat() * outerR
            val outerY = centerY + sin(Math.toRadians(angle.toDouble())).toFloat() * outerR
            val innerX = centerX + cos(Math.toRadians(angle.toDouble())).toFloat() * innerRadius
            val innerY = centerY + sin(Math.toRadians(angle.toDouble())).toFloat() * innerRadius
            ticks.add(LinePoints(outerX, outerY, innerX, innerY, angle.toDouble()))
        }
    }
}
