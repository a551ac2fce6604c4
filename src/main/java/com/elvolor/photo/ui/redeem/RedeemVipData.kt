/*
 * Immutable value holder for a price, period, gold cost and granted time.
 */
package com.elvolor.photo.ui.redeem

data class RedeemVipData(
    val price: String,
     val goldNeed:Long,
    val period: String,
     val awardVipTimeMill:Long)
