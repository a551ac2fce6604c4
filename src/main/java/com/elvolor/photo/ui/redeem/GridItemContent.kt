/*
 * Renders one VIP grid cell for an index, giving ItemVip the shared gold price and the item at
 * that index.
 */
package com.elvolor.photo.ui.redeem

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class GridItemContent(
    private val items: List<RedeemVipData>,
    private val price: Long,
    private val onClick: (RedeemVipData) -> Unit
) {
    @Composable
    fun LazyGridItemScope.renderItem(index: Int) {
        // The click adapter is remembered per onClick, so it is rebuilt only when the callback
        // instance changes.
        ItemVip(
            gold = price,
            vipData = items[index],

            onClick = remember(onClick) { ItemClickAdapter(onClick) }
        )
    }
}
