/*
 * One day's sign-in entry: its time, day label, coin reward and state.
 */
package com.elvolor.photo.ui.wangzhuan.component

data class DailySignIn(
    val signInTimeMill: Long,   // ✅ 签到时间戳（毫秒）
    val dayIndex: String,       // 第几天
    val rewardAmount: Long,     // 奖励金币
    val status: SignInStatus    // ✅ 签到状态枚举（未签到/可签到/已签到/漏签）
)
