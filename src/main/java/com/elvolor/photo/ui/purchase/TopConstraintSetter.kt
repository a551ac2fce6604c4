/*
 * Constraint block for constrainAs that centers an element horizontally in the parent, vertically
 * on a reference's top edge.
 */
package com.elvolor.photo.ui.purchase

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TopConstraintSetter(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // Top and bottom both link to reference.top, so the element's vertical midpoint sits
            // on that edge, overlapping it by half its height.
            top.linkTo(reference.top)
            bottom.linkTo(reference.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
