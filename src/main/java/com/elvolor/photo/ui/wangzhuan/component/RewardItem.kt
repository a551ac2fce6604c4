/*
 * Links a wheel label to the degree range its segment covers.
 */
package com.elvolor.photo.ui.wangzhuan.component

import kotlin.ranges.IntRange

data class RewardItem(
    val label: String,     // 显示奖励内容（如 "2000"）
    val angleRange: IntRange // 角度区间（如 0..44）
)
