/*
 * Turns an item-level transform into an index-level function by applying it to the item stored at
 * that index.
 */
package com.elvolor.photo.ui.redeem

class IndexedItemMapper(
    private val transform: (RedeemVipData) -> Any?,
    private val items: List<RedeemVipData>
) : Function1<Int, Any?> {
    override operator fun invoke(p1: Int): Any? = transform(items[p1])
}
