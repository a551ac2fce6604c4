/*
 * Provides a single shared constraint block, exposed through instance, that links an element's
 * four edges to its parent; a child with a fixed size is therefore centred.
 */
package com.elvolor.photo.ui.purchase

import androidx.constraintlayout.compose.ConstrainScope

class FillParentConstraints private constructor() : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }

    companion object {
        val instance = FillParentConstraints()
    }
}
