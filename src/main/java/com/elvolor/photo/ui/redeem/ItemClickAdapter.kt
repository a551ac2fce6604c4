/*
 * Wraps a click callback as a Function1 that passes each item straight through.
 */
package com.elvolor.photo.ui.redeem

class ItemClickAdapter(private val onClick: (RedeemVipData) -> Unit) : Function1<RedeemVipData, Unit> {
    override operator fun invoke(p1: RedeemVipData) = onClick(p1)
}
