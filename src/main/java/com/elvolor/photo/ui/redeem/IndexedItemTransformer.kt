/*
 * Applies transform to the item at the given index, letting index-based APIs reuse an item-level
 * transform.
 */
package com.elvolor.photo.ui.redeem

class IndexedItemTransformer(
    private val transform: (RedeemVipData) -> Any?,
    private val items: List<RedeemVipData>
) : Function1<Int, Any?> {
    override operator fun invoke(p1: Int): Any? = transform(items[p1])
}
