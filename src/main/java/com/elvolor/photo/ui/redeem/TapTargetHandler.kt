/*
 * Supplies the task guide mask's tap logic. The handler runs tap detection on the mask and checks
 * each tap against the window bounds of named layouts.
 */
package com.elvolor.photo.ui.redeem

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow

// Reports the first region whose window bounds contain the tap, then always calls afterTap.
internal class TapTargetHandler(
    private val regions: Map<String, LayoutCoordinates>,
    private val onRegionTap: (String) -> Unit,
    private val afterTap: () -> Unit
) : PointerInputEventHandler {
    /**
     * Runs detectTapGestures while the pointerInput block stays active. Each tap reads positions
     * afresh, so regions are tested where they are now.
     */
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures { offset ->
            val hit = regions.entries.firstOrNull { (_, coords) ->
                val r = coords.positionInWindow()
                val s = coords.size
                // Edges count as hits. When regions overlap, the map's iteration order decides
                // which one is reported.
                offset.x >= r.x && offset.x <= (r.x + s.width) &&
                        offset.y >= r.y && offset.y <= (r.y + s.height)
            }?.key
            if (hit != null) {
                onRegionTap(hit)
            }
            afterTap()
        }
    }
}
