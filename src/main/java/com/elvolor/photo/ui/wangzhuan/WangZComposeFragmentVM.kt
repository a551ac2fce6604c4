/*
 * Exposes task and preference state to the UI as flows, built around a database task row named
 * "chest". chestVisible and isShow2HourVipDialog build a new flow on every call. chestVisible also
 * writes back through Repository while mapping, so each collector can trigger those writes.
 * checkRestTask runs on IO and resets task rows that were not updated today, but leaves a chest
 * alone while its countdown is running. dialogDismissed and restTime turn stored preferences into
 * StateFlows in viewModelScope, and setUpdating drives updatingState.
 */
package com.elvolor.photo.ui.wangzhuan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvolor.photo.App
import com.elvolor.photo.data.Repository
import com.elvolor.photo.data.local.datastore.AppPreferences
import com.elvolor.photo.data.local.datastore.DataStoreUtil
import com.elvolor.photo.data.local.db.AppDatabase
import com.elvolor.photo.ui.redeem.DataManager
import com.elvolor.photo.utils.DateUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

open class WangZComposeFragmentVM : ViewModel() {

    /**
     * Only setUpdating writes this; updatingState exposes it read-only.
     */
    private val _updatingState = MutableStateFlow(false)
    val updatingState: StateFlow<Boolean> = _updatingState

    /**
     * Eager sharing starts collecting at construction, so the stored flag is ready before any UI
     * subscribes; true is reported until the first read arrives.
     */
    val dialogDismissed = DataStoreUtil.getBooleanFlow(AppPreferences.showRedeemTutorialKey, true)
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    fun chestVisible() = AppDatabase.getInstance(App.appContext)
        .taskDao.getTaskByName("chest")
        .distinctUntilChanged()
        .map { task ->
            var chestVisible = true
            // The result is (visible, completeTimes, showCountdownTimeMill); a hidden row is
            // reported invisible and nothing is written.
            if (task.isHide) {
                return@map Triple(false, task.completeTimes, task.showCountdownTimeMill)
            } else {
                if (task.completeTimes >= 3) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // After 3 completions and once the countdown time has passed: on the same day
                    // the chest is marked via updateStatus and hidden, on a later day resetChest
                    // runs instead.
                    if (currentTimeMillis >= task.showCountdownTimeMill) {
                        //是否跨天
                        if (DateUtil.isSameDay(
                                currentTimeMillis, task.showCountdownTimeMill
                            )
                        ) {
                            Repository.updateStatus("chest", true)
                            chestVisible = false
                        } else {
                            // chestVisible stays true on this path, so a chest whose countdown
                            // ended on an earlier day is shown.
                            Repository.resetChest()
                        }
                    }
                }
            }
            return@map Triple(chestVisible, task.completeTimes, task.showCountdownTimeMill)
        }.flowOn(Dispatchers.IO)

    val taskList = DataManager.vipPlans

    /**
     * Collection stops 5 s after the last subscriber leaves; 0 is reported until the stored value
     * is read.
     */
    val restTime = DataStoreUtil.getLongFlow(AppPreferences.goldKey, 0)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0L)

    fun checkRestTask() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val sources = setOf("sign_in")
                val nowTime = System.currentTimeMillis()
                val dao = AppDatabase.getInstance(App.appContext).taskDao
                // first() takes a single snapshot, so changes to the table during this loop are
                // not seen.
                val tasks = dao.getAllTasks().first()
                // sign_in is never reset here, and rows updated today are skipped, so a second
                // call on the same day changes nothing.
                tasks.filter { it.taskName !in sources }.filter {
                    !DateUtil.isSameDay(it.updateTimeMill, nowTime)
                }.forEach {
                    if (it.taskName == "chest") {
                        // Example: with completeTimes 3, not hidden and a countdown ending in an
                        // hour, all three tests fail and the row is kept; with completeTimes 2 it
                        // is reset.
                        if (it.completeTimes != 3 || it.isHide || System.currentTimeMillis() >= it.showCountdownTimeMill) {
                            //已倒计时结束宝箱icon与手指消失
                            dao.insertOrUpdate(
                                it.copy(
                                    completeTimes = 0,
                                    updateTimeMill = nowTime,
                                    isHide = false,
                                    showCountdownTimeMill = 0
                                )
                            )
                        }
                        // 冷却中排除宝箱重置
                    } else {
                        dao.insertOrUpdate(
                            it.copy(
                                completeTimes = 0,
                                updateTimeMill = nowTime,
                                isHide = false,
                                showCountdownTimeMill = 0
                            )
                        )
                    }

                }
            } catch (e: Exception) {
                // Failures are only printed; no retry happens and the UI gets no signal.
                e.printStackTrace()
            }
        }
    }


    /**
     * Emits again whenever the chest row, the stored show time or the tutorial flag changes.
     */
    fun isShow2HourVipDialog() = combine(
        AppDatabase.getInstance(App.appContext).taskDao.getTaskByName("chest").distinctUntilChanged(),
        DataStoreUtil.getLongFlow(AppPreferences.dialogTwoHourShowTimeKey, 0),
        DataStoreUtil.getBooleanFlow(AppPreferences.showRedeemTutorialKey, true)
    ) { task, dialogShowTime, dialogDismissed ->
        if (task.isHide) {
            return@combine false
        }
        // This needs exactly 3 completions, unlike the >= 3 test in chestVisible.
        if (task.completeTimes != 3) {
            return@combine false
        }
        // The default show time of 0 falls on another day, so a dialog that was never shown passes
        // this check; once it has been shown today, the result is false.
        if (!DateUtil.isSameDay(System.currentTimeMillis(), dialogShowTime)) {
            return@combine !dialogDismissed
        }
        false
    }


    fun setUpdating(isOn: Boolean) {
        _updatingState.value = isOn
    }


}
