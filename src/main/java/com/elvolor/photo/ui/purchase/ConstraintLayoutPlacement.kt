/*
 * Acts as the placement block for a ConstraintLayout: when called inside a PlacementScope, it
 * hands the measurables and their already-measured placeables to Measurer2, which positions them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.elvolor.photo.ui.purchase

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

// 帮助类，用于处理布局放置逻辑
class ConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<androidx.compose.ui.layout.Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    /**
     * The with(measurer) block is needed because performLayout is an extension that is only
     * reachable with the Measurer2 receiver.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) {
            scope.performLayout(measurables, placeableMap)
        }
    }
}
