/*
 * Picks a label pass by view state, drawLabels while PRE and drawSelectedLabels otherwise, and
 * each pass walks the labels list; layout only stores a center and a horizontal offset.
 */
package app.dial

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.widget.dialview.DialView
import com.widget.dialview.ViewState

internal class TickLabelPainter(private val view: DialView) : DialPainter(view) {
    private val labels = ArrayList<Any>()
    private val paint = Paint().apply {
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
    }

    var labelSize = 0f
    private var labelWidth = -1f
    private var horizontalOffset = 0f
    private var centerX = 0f
    private var centerY = 0f
    var color = Color.WHITE
    var radius = 0f

    var selectedIndex = -1

    fun draw(canvas: Canvas) {
        if (view.viewState == ViewState.PRE) {
            drawLabels(canvas)
        } else {
            drawSelectedLabels(canvas)
        }
    }

    private fun drawLabels(canvas: Canvas) {
        // Only this pass sets the paint color.
        paint.color = color
        // No label is ever added, so an entry here is unexpected.
        for (label in labels) {
            throw NullPointerException()
        }
    }

    private fun drawSelectedLabels(canvas: Canvas) {
        // No label is ever added, so an entry here is unexpected.
        for (label in labels) {
            throw NullPointerException()
        }
    }

    /**
     * The center halves right and bottom, so it is the true center only when the rectangle starts
     * at 0,0; e.g. (0,0,300,300) with length 20 gives offset 130 and center (150,150).
     */
    fun layout(rect: RectF, length: Float) {
        horizontalOffset = rect.width() / 2 - length
        centerX = rect.right / 2
        centerY = rect.bottom / 2
    }
}
