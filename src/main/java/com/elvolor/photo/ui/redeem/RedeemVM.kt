/*
 * Turns task-database rows and DataStore settings into StateFlows for the screen. The init block
 * watches the "chest" task and feeds two private flows. goldTaskFlow and moreGoldTaskAward both
 * work on the "take_gold" task, which is capped at five completions. hideTutorial only writes a
 * DataStore flag.
 */
package com.elvolor.photo.ui.redeem

import androidx.lifecycle.viewModelScope
import com.elvolor.photo.App
import com.elvolor.photo.data.Repository
import com.elvolor.photo.data.local.datastore.AppPreferences
import com.elvolor.photo.data.local.datastore.DataStoreUtil
import com.elvolor.photo.data.local.db.AppDatabase
import com.elvolor.photo.ui.wangzhuan.WangZComposeFragmentVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

class RedeemVM : WangZComposeFragmentVM() {


    /**
     * True only while the chest task is not hidden and has at least three completions; stays false
     * until that row exists.
     */
    private val _awardState = MutableStateFlow(false)
    val awardStateFlow: StateFlow<Boolean> = _awardState


    /**
     * Holds the chest task's showCountdownTimeMill, not a gold sum; stays 0 until the row appears.
     */
    private val _goldState = MutableStateFlow(0L)
    val goldStateFlow: StateFlow<Long> = _goldState


    /**
     * Starts eagerly, so it reads at construction, but shows false until DataStore emits, even
     * though the DataStore default is true.
     */
    val outfitBannerFlow = DataStoreUtil.getBooleanFlow(AppPreferences.showOutfitBannerKey, true)
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)


    //记录是否下次不是提示了
    fun hideTutorial() {
        viewModelScope.launch {
            DataStoreUtil.setBoolean(AppPreferences.showRedeemTutorialKey, false)
        }
    }


    init {
        //采集金币
        viewModelScope.launch {
            val dao = AppDatabase.getInstance(App.appContext).getTaskDao()
            dao.observeTask("chest")
                .flowOn(Dispatchers.IO)
                .collect { task ->
                    if (task != null) {
                        // For example, completeTimes 3 with isHide false gives true; a null task
                        // leaves both values unchanged.
                        _awardState.value = !task.isHide && task.completeTimes >= 3
                        _goldState.value = task.showCountdownTimeMill
                    }
                }
        }
    }


    /**
     * Keeps collecting for five seconds after the last subscriber leaves, so a short unsubscribe
     * does not restart the upstream.
     */
    val taskListFlow = DataManager.myTaskList
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList<MyTaskData>())

    //是否显示多次批量领取
    val goldTaskFlow: StateFlow<Boolean?> = AppDatabase.getInstance(App.appContext)
        .getTaskDao()
        .observeTask("take_gold")
        .map { task ->
            task == null || task.completeTimes < 5
        }
        .flowOn(Dispatchers.IO)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = null
        )


    //采集金币任务
    suspend fun moreGoldTaskAward(): Int {
        val dao = AppDatabase.getInstance(App.appContext).getTaskDao()

        // With no "take_gold" row, no gold is granted and 0 is returned.
        val task = dao.getTask("take_gold") ?: return 0
        //超过最大次数
        if (task.completeTimes >= 5) {
            return 0
        }

        // Reached only for completeTimes 0 to 4, so one row yields at most five grants of 750.
        Repository.addGold(750)

        // For example, completeTimes 4 becomes 5 and isHide turns true, after which every call
        // returns 0.
        return dao.updateTask(
            taskName = "take_gold",
            completeTimes = task.completeTimes + 1,
            lastTime = System.currentTimeMillis(),
            isHide = task.completeTimes + 1 >= 5,
            showCountdownTimeMill = -1
        )
    }

}
