/*
 * Overlay that moves a scanning PAG animation onto a detected face. setFace copies the face's
 * bounding box into faceRect and rebuilds the animation view's constraints so it fills exactly
 * that rectangle. The box must be in this view's pixel coordinates. The view must already be laid
 * out, because the end and bottom margins are computed from width and height.
 */
package com.elvolor.photo.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.elvolor.photo.R
import com.google.mlkit.vision.face.Face
import org.libpag.PAGImageView

class ScanningView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initViews(context)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        initViews(context)
    }

    /**
     * Both are assigned in initViews from the inflated layout_scanning, which every constructor
     * calls.
     */
    lateinit var pagView: PAGImageView
    lateinit var parentLayout:ConstraintLayout
    var faceRect:Rect? = null

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_scanning, this, true)
        pagView = findViewById(R.id.pagView_scanning)
        parentLayout = findViewById(R.id.parent)
    }

    fun setFace(face: Face) {
        faceRect = face.boundingBox
        faceRect?.let {
            val l = it.left
            val r = it.right
            val t = it.top
            val b = it.bottom
            // Margins are measured from the far edges. For a 1080x1920 view with box right 700 and
            // bottom 900, marginEnd is 380 and marginBottom is 1020.
            val marginEnd = width - r
            val marginBottom = height - b
            visibility = VISIBLE
            val constraintSet = ConstraintSet()
            constraintSet.clone(parentLayout)
            // Clearing first drops the previous face's constraints, so repeated calls do not
            // stack.
            constraintSet.clear(R.id.pagView_scanning)
            constraintSet.connect(R.id.pagView_scanning, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, l)
            constraintSet.connect(R.id.pagView_scanning, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, t)
            constraintSet.connect(R.id.pagView_scanning, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, marginEnd)
            constraintSet.connect(R.id.pagView_scanning, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, marginBottom)
            // MATCH_CONSTRAINT sizes the animation view from the four margins rather than from its
            // own dimensions.
            constraintSet.constrainWidth(R.id.pagView_scanning, ConstraintSet.MATCH_CONSTRAINT)
            constraintSet.constrainHeight(R.id.pagView_scanning, ConstraintSet.MATCH_CONSTRAINT)
            constraintSet.applyTo(parentLayout)
        }
    }
}
