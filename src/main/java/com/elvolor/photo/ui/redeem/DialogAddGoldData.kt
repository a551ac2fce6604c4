/*
 * Immutable value holder for a task's gold totals, added amount and labels.
 */
package com.elvolor.photo.ui.redeem

data class DialogAddGoldData(
    val taskName: String,
    val totalGold: Long,
    val addGold: Long,
    val btnText: String,
    val nextGold: Long,
    val nextGoldText: String,
)
