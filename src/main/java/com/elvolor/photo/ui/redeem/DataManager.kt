/*
 * Turns database task and sign-in rows and the stored gold balance into flows for the redeem
 * screen. chestVisible reads the "chest" task and decides whether to show it. When the chest's
 * countdown has passed, it also calls Repository to update or reset the chest. progressType
 * combines that with the gold balance and shows either chest progress or progress toward the next
 * VIP plan. myTaskList joins task and sign-in rows into MyTaskData cards for the current local
 * day. The flow properties are getters, so each access builds a new flow from fresh DAO queries,
 * with upstream work moved to Dispatchers.IO.
 */
package com.elvolor.photo.ui.redeem

import com.elvolor.photo.App
import com.elvolor.photo.R
import com.elvolor.photo.data.Repository
import com.elvolor.photo.data.local.datastore.AppPreferences
import com.elvolor.photo.data.local.datastore.DataStoreUtil
import com.elvolor.photo.data.local.db.AppDatabase
import com.elvolor.photo.data.local.db.MTask
import com.elvolor.photo.data.local.db.SignInRecord
import com.elvolor.photo.utils.AndroidUtils
import com.elvolor.photo.utils.DateUtil
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.round
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

object DataManager {


    /**
     * SupervisorJob keeps a failing child coroutine from cancelling the whole scope, so the shared
     * gold state below keeps running.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Eagerly starts collecting when the object is first initialised, so progressType always has a
     * cached balance. Until DataStore delivers its first value, the state holds the initial 0.
     */
    val dataStoreState: StateFlow<Long> = DataStoreUtil.getLongFlow(
        AppPreferences.goldKey,
        default = 0L,
    ).stateIn(scope, SharingStarted.Eagerly, 0)

    // Triple of (visible, completeTimes, showCountdownTimeMill)
    val chestVisible: Flow<Triple<Boolean, Int, Long>>
        get() = AppDatabase.getInstance(App.context).taskDao()
            .findByName("chest")
            .filterNotNull()
            .map { task ->
                if (task.isHide) {
                    // A hidden chest is reported as invisible, and no status update or reset is
                    // made.
                    Triple(false, task.completeTimes, task.showCountdownTimeMill)
                } else {
                    val currentTimeMill = System.currentTimeMillis()
                    // The chest is due only after three or more completions and once the countdown
                    // time has been reached. Fewer completions, or a countdown still running,
                    // leaves it visible.
                    if (task.completeTimes >= 3 && currentTimeMill >= task.showCountdownTimeMill) {
                        val isSameDay = DateUtil.isSameDay(
                            currentTimeMill, task.showCountdownTimeMill
                        )
                        if (isSameDay) {
                            // The countdown ended today, so the chest task is updated through
                            // Repository and the chest is hidden. The write sits inside map, so it
                            // runs on every emission that reaches this branch, not just once.
                            Repository.updateStatus("chest", true)
                            Triple(false, task.completeTimes, task.showCountdownTimeMill)
                        } else {
                            // A countdown that ended on an earlier day resets the chest and shows the
                            // chest again.
                            Repository.resetChest()
                            Triple(true, task.completeTimes, task.showCountdownTimeMill)
                        }
                    } else {
                        // For example, completeTimes 2 shows the chest whatever the countdown time
                        // is.
                        Triple(true, task.completeTimes, task.showCountdownTimeMill)
                    }
                }
            }.flowOn(Dispatchers.IO)

    /**
     * Each access returns a new DAO flow of every task row; myTaskList combines it with the
     * sign-in records.
     */
    val taskRecords: Flow<List<MTask>>
        get() = AppDatabase.getInstance(App.context).taskDao().getAll()


    /**
     * Emits SignInRecord rows rather than task rows. myTaskList uses them both to decide whether
     * to hide the sign_in card and to fill in its progress.
     */
    val allTasks: Flow<List<SignInRecord>>
        get() = AppDatabase.getInstance(App.context).signInDao().getAll()


    val myTaskList: Flow<List<MyTaskData>>
        get() = taskRecords.combine(allTasks) { tasks, signInRecords ->
                val calendar = Calendar.getInstance()
                // Zeroes the time fields so the calendar holds local midnight of the current day,
                // recomputed on every combined emission.
                calendar.apply {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }

                // This value is both the cutoff for the sign_in filter and the exact signTime a
                // record needs to count as today's entry.
                val limitTimeMill = calendar.timeInMillis
                // chest and newcomer_award are never listed. bubble drops out at 8 completions and
                // take_gold at 5, while lucky_spin stays listed at 10 and shows as finished.
                tasks.filterNot { task ->
                    when (task.taskName) {
                        "chest" -> true
                        "newcomer_award" -> true
                        "bubble" -> task.completeTimes >= 8
                        "take_gold" -> task.completeTimes >= 5
                        else -> false
                    }
                }.filterNot { task ->
                    if (task.taskName == "sign_in") {
                        // Requires at least one sign-in record whenever a sign_in task exists,
                        // because last() throws on an empty list. The DAO lists the records oldest
                        // first, so the last one is the most recent.
                        val mostRecentSignInTime = signInRecords.last().signTime
                        // The sign_in card is dropped when the latest sign-in is earlier than
                        // today's midnight; for example, a record stamped yesterday hides it.
                        mostRecentSignInTime < limitTimeMill
                    } else false
                }.map { task ->
                    when (task.taskName) {
                        "lucky_spin" -> {
                            // Progress counts toward 10, so 4 completions gives "4 / 10". The
                            // reward is a fixed range string.
                            val progress = "${task.completeTimes} / 10"
                            val reward = "600 ~ 1000"
                            MyTaskData(
                                taskName = task.taskName,
                                completeTimes = task.completeTimes,
                                imgResId = R.drawable.ic_task_lucky_spin,
                                titleResId = R.string.wangz_lucky_spin,
                                content = progress,
                                gold = reward,
                                isFinish = task.completeTimes >= 10
                            )
                        }
                        "take_gold" -> {
                            MyTaskData(
                                taskName = task.taskName,
                                completeTimes = task.completeTimes,
                                imgResId = R.drawable.ic_task_more_gold,
                                titleResId = R.string.wangz_more_gold_again,
                                content = "${task.completeTimes} / 5",
                                gold = "750",
                                isFinish = task.completeTimes >= 5
                            )
                        }
                        "sign_in" -> {
                            // These are the defaults when no record's signTime equals today's
                            // midnight: empty progress and reward texts, and not finished.
                            var progress = ""
                            var reward = ""
                            var completed = false
                            // Only an exact match on midnight counts; if several records match,
                            // the last one in list order wins.
                            signInRecords.forEach {
                                if (it.signTime == limitTimeMill) {
                                    progress = "${if(it.isSigned) 1 else 0} / 1"
                                    reward = it.reward.toString()
                                    completed = it.isSigned
                                }
                            }

                            MyTaskData(
                                taskName = task.taskName,
                                completeTimes = task.completeTimes,
                                imgResId = R.drawable.ic_task_sign_in,
                                titleResId = R.string.wangz_sign_in_again,
                                content = progress,
                                gold = reward,
                                isFinish = completed
                            )
                        }
                        else -> {
                            // Any task name not handled above, bubble included, gets the bubble
                            // card with a target of 8.
                            MyTaskData(
                                taskName = task.taskName,
                                completeTimes = task.completeTimes,
                                imgResId = R.drawable.ic_task_bubble,
                                titleResId = R.string.wangz_bubble_reward,
                                content = "${task.completeTimes} / 8",
                                gold = "950",
                                isFinish = task.completeTimes >= 8
                            )
                        }
                    }
                }
            }
            .flowOn(Dispatchers.IO)


    /**
     * Each access rebuilds the flow and so re-queries the chest task, which means collecting it
     * also triggers chestVisible's Repository calls.
     */
    val progressType: Flow<ProgressInfo>
        get() {
        // Recomputes whenever the chest row or the gold balance changes. Only completeTimes is
        // taken from the chest triple.
        return chestVisible.combine(
            dataStoreState
        ) { (_, chestCount: Int, _), goldCount: Long ->
            var title = AndroidUtils.getStringRes(R.string.wangz_not_now)
                // Below three chest completions the bar tracks the chest as type 0. For example, 2
                // completions gives round(200/3) = 67 percent and a progress of about 0.667.
                if (chestCount < 3) {
                    title += AndroidUtils.getStringRes(R.string.wangz_vip_2_hour)
                    val progress =
                        round(chestCount.toFloat() * 100f / 3f).toInt()
                    return@combine ProgressInfo(
                        nextRewardText = title,
                        tipText = AndroidUtils.getFormattedString(
                            R.string.wangz_completed,
                            progress
                        ) + "%",
                        proRes = R.drawable.icon_bg_progress_bar,
                        proBjRes = R.drawable.icon_bg_progress_bar_bj,
                        proArrowRes = R.drawable.icon_wangz_progress_tips2,
                        type = 0,
                        progress = chestCount.toFloat() / 3f
                    )
                }

            // Picks the cheapest plan whose goldNeed is strictly above the balance, so a balance
            // equal to a plan's need moves on to the next plan. For example, 20000 gold with plans
            // needing 18000, 28000 and 35000 selects the 28000 plan.
            val vipPlan = vipPlans.filter {
                it.goldNeed > goldCount
            }.minByOrNull {
                it.goldNeed
            }

            vipPlan?.let {
                // Replaces the title, dropping the wangz_not_now prefix; the plan's period is
                // appended just after.
                title = AndroidUtils.getStringRes(R.string.wangz_exclusive_hairstyle_recommendation)
                // Continuing the example, round(2000000/28000) gives 71 percent, and the bar's
                // progress is about 0.714.
                val progress = round(goldCount.toFloat() * 100f / it.goldNeed).toInt()
                title += it.period
                return@combine ProgressInfo(
                    nextRewardText = title,
                    tipText = AndroidUtils.getFormattedString(
                        R.string.wangz_completed,
                        progress
                    ) + "%",
                    proRes = R.drawable.icon_bg_progress_bar2,
                    proBjRes = R.drawable.icon_bg_progress_bar_bj2,
                    proArrowRes = R.drawable.icon_wangz_progress_tips,
                    type = 1,
                    progress = goldCount.toFloat() / it.goldNeed.toFloat()
                )
            }
            // No plan needs more gold than the balance, so the bar is full. The title keeps the
            // wangz_not_now prefix followed by the 365-day text.
            title += AndroidUtils.getStringRes(R.string.wangz_vip_365_day)
            val progress = 100
            ProgressInfo(
                nextRewardText = title,
                tipText = AndroidUtils.getFormattedString(
                    R.string.wangz_completed,
                    progress
                ) + "%",
                proRes = R.drawable.icon_bg_progress_bar2,
                proBjRes = R.drawable.icon_bg_progress_bar_bj2,
                proArrowRes = R.drawable.icon_wangz_progress_tips,
                type = 1,
                progress = 1f
            )
        }.flowOn(Dispatchers.IO)
    }


    /**
     * The getter rebuilds the list and re-reads the string resources on every access, and
     * progressType reads it each time it computes.
     */
    val vipPlans: List<RedeemVipData>
        get() = listOf(
        RedeemVipData(
            "$2",
            18000,
            AndroidUtils.getStringRes(R.string.wangz_vip_1_day),
            TimeUnit.DAYS.toMillis(1)
        ),
        RedeemVipData(
            "$7",
            28000,
            AndroidUtils.getStringRes(R.string.wangz_vip_7_day),
            TimeUnit.DAYS.toMillis(7)
        ),
        RedeemVipData(
            "$20",
            35000,
            AndroidUtils.getStringRes(R.string.wangz_vip_30_day),
            TimeUnit.DAYS.toMillis(30)
        ),
        RedeemVipData(
            "$40",
            68000,
            AndroidUtils.getStringRes(R.string.wangz_vip_90_day),
            TimeUnit.DAYS.toMillis(90)
        ),
        RedeemVipData(
            "$60",
            128000,
            AndroidUtils.getStringRes(R.string.wangz_vip_365_day),
            TimeUnit.DAYS.toMillis(365)
        ),
    )
}
