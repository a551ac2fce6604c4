/*
 * Immutable value holder pairing a progress value and texts with three resource ids and a type.
 */
package com.elvolor.photo.ui.redeem

data class ProgressInfo(
    val nextRewardText: String,
    val tipText: String,//描述文本
    val progress: Float,//进度
    val proRes: Int,
    val proBjRes: Int,
    val proArrowRes: Int,
    val type: Int,
)
