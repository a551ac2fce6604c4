/*
 * Adds up the gold that can still be claimed across the task list. Sign-in tasks add today's
 * unclaimed sign-in records. Bubble, lucky spin and take-gold tasks add their remaining
 * completions times a fixed reward per completion. Any other task name adds nothing.
 */
package com.elvolor.photo.data

import com.elvolor.photo.data.local.db.MTask
import com.elvolor.photo.data.local.db.SignInRecord
import java.util.Calendar

/**
 * 计算当前可领取的金币
 * @param tasks 所有任务列表
 * @param signInRecords 所有签到记录列表
 * @return 总可领取金币
 */
fun getCurrentTasksGoldCount(
    tasks: List<MTask>,
    signInRecords: List<SignInRecord>
): Long {
    var totalGold = 0L

    tasks.forEach { task ->
        when (task.taskName) {
            "sign_in" -> {
                if (task.isHide) return@forEach // 任务已隐藏，跳过

                // This is midnight today in the device's default time zone, and a record counts
                // only if its dateMillis equals it exactly.
                val todayStart = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }.timeInMillis

                // Every matching record adds its gold, so two unclaimed records for today both
                // count.
                signInRecords.forEach { record ->
                    if (record.dateMillis == todayStart && !record.isClaimed) {
                        totalGold += record.gold
                    }
                }
            }

            "lucky_spin", "bubble", "take_gold" -> {
                // lucky_spin 不受隐藏状态影响
                if (task.isHide && task.taskName != "lucky_spin") return@forEach // 任务隐藏，跳过

                val completeTemporaryTimes = when (task.taskName) {
                    "bubble" -> 8
                    "lucky_spin" -> 10
                    "take_gold" -> 5
                    else -> Int.MAX_VALUE
                }

                // completeTimes 表示已完成次数
                val completedTimes = task.completeTimes
                // A task at or past its cap adds nothing, which also keeps remaining from going
                // negative.
                if (completedTimes >= completeTemporaryTimes) return@forEach

                val remaining = completeTemporaryTimes - completedTimes

                // 这里可以为每种任务类型单独定义金币
                val goldPerTask = when (task.taskName) {
                    "bubble" -> 950L
                    "lucky_spin" -> 600L
                    "take_gold" -> 750L
                    else -> 0L
                }

                // For example, a bubble task with 3 completions gives (8 - 3) * 950 = 4750.
                totalGold += remaining * goldPerTask
            }

            else -> {}
        }
    }

    return totalGold
}
