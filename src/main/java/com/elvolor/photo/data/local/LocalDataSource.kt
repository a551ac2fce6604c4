/*
 * Keeps the photo app's local state in four stores: a database for photos, result info, tasks and
 * sign-in records; a folder manager for the files that belong to photos and results; a key-value
 * cache for model responses and category usage; and a preferences store for the gold balance.
 * Photo flows join database rows with files looked up by photo id. A result info row links a
 * "category_style" name to an avatar photo id, and addPhoto reads these links when it prunes
 * photos. The task rows "chest", "lucky_spin", "bubble" and "sign_in" hold daily counters. The
 * increment and check methods never reset by day themselves, so the matching refresh...IfNewDay
 * method has to run first.
 */
package com.elvolor.photo.data.local

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.elvolor.photo.AppConfig
import com.elvolor.photo.R
import com.elvolor.photo.data.Repository
import com.elvolor.photo.data.local.datastore.AppPreferences
import com.elvolor.photo.data.local.datastore.DataStoreUtil
import com.elvolor.photo.data.local.db.AppDatabase
import com.elvolor.photo.data.local.db.Photo
import com.elvolor.photo.data.local.db.ResultInfo
import com.elvolor.photo.data.local.model.CategoryUsageCount
import com.elvolor.photo.data.local.model.PhotoWrap
import com.elvolor.photo.data.remote.mode.response.ModuleInfoVo
import com.elvolor.photo.data.remote.mode.response.RespMain
import com.elvolor.photo.ui.purchase.PrivilegeUtil
import com.elvolor.photo.ui.wangzhuan.component.DailySignIn
import com.elvolor.photo.ui.wangzhuan.component.SignInStatus
import com.elvolor.photo.utils.AndroidUtils
import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.CacheManager
import com.elvolor.photo.utils.DateUtil
import com.elvolor.photo.utils.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import java.io.File
import java.util.Calendar

class LocalDataSource(private val context: Context) {

    /**
     * The database is a shared instance from getInstance, so every method here works on the same
     * tables.
     */
    private val database: AppDatabase = AppDatabase.getInstance(context)
    private val folderManager: FolderManager = FolderManager(context)

    companion object {
        private const val TAG = "LocalDataSource"
        // A bubble task hides once completeTimes reaches this count.
        private const val TAKE_GOLD_LIMIT = 8
    }

    /**
     * Upserts by the name "classify_style", for example "portrait_anime". An existing row keeps
     * its other fields and only gets the new avatarId. Exceptions are logged and swallowed, so the
     * caller cannot tell whether the write failed.
     */
    suspend fun insertResultInfo(classify: String, style: String, avatarId: Long) {
        try {
            AppLogger.infoWithTag(TAG, "插入 ResultInfo 分类: $classify, 特效: $style, AvatarId: $avatarId")
            val name = "${classify}_${style}"
            val resultInfo = ResultInfo(folderName = name, avatarId = avatarId)
            val existingInfo = database.resultInfoDao().getResultInfo(name)
            if (existingInfo != null) {
                val updateInfo = existingInfo.copy(avatarId = avatarId)
                database.resultInfoDao().updateResultInfo(updateInfo)
                AppLogger.infoWithTag(TAG, "更新数据成功: $updateInfo")
            } else {
                database.resultInfoDao().insertResultInfo(resultInfo)
                AppLogger.infoWithTag(TAG, "插入数据成功: $resultInfo")
            }
        } catch (e: Exception) {
            AppLogger.errorWithTag(TAG, "插入 ResultInfo 数据:$e")
        }
    }

    fun getMainModel(): RespMain? {
        return CacheManager.getInstance(AppConfig.getApplication()).getAsObject("key_main_model")
    }

    fun getFaceModel(): ModuleInfoVo? {
        return CacheManager.getInstance(AppConfig.getApplication()).getAsObject("key_face_model")
    }

    fun getCarModel(): RespMain? {
        return CacheManager.getInstance(AppConfig.getApplication()).getAsObject("key_car_model")
    }

    fun getChatModel(): ModuleInfoVo? {
        return CacheManager.getInstance(AppConfig.getApplication()).getAsObject("key_chat_model")
    }

    /**
     * The four model savers each write under a fixed key with the same third argument, 300000. The
     * getters above read those same key strings, so a key changed on one side must also change on
     * the other.
     */
    fun saveMainModel(respMain: RespMain) {
        CacheManager.getInstance(AppConfig.getApplication()).put(
            "key_main_model",
            respMain,
            300000
        )
    }

    fun saveFaceModel(respMain: ModuleInfoVo) {
        CacheManager.getInstance(AppConfig.getApplication()).put(
            "key_face_model",
            respMain,
            300000
        )
    }

    fun saveChatModel(respMain: ModuleInfoVo) {
        CacheManager.getInstance(AppConfig.getApplication()).put(
            "key_chat_model",
            respMain,
            300000
        )
    }

    fun saveCarModel(respMain: RespMain) {
        CacheManager.getInstance(AppConfig.getApplication()).put(
            "key_car_model",
            respMain,
            300000
        )
    }

    /**
     * saveCategoryUsage writes to this same cache instance as the model entries.
     */
    fun clearModelCache() {
        CacheManager.getInstance(AppConfig.getApplication()).clear()
    }

    suspend fun clearFolderCache() = folderManager.clearFileContent()

    fun saveCategoryUsage(categoryUsageCount: CategoryUsageCount) {
        // The key is the class's full name followed by the id, so categoryId "12" gives
        // "...CategoryUsageCount12". No third argument is passed here, unlike the model savers.
        val key = "${CategoryUsageCount::class.java.name}${categoryUsageCount.categoryId}"
        CacheManager.getInstance(AppConfig.getApplication()).put(
            key,
            categoryUsageCount
        )
    }

    fun getCategoryUsage(categoryId: String): CategoryUsageCount? {
        val key = "${CategoryUsageCount::class.java.name}${categoryId}"
        return CacheManager.getInstance(AppConfig.getApplication()).getAsObject(key)
    }

    /**
     * The read and the write happen inside one edit block. A missing balance counts as 0. If the
     * balance is smaller than the amount, nothing changes and the caller gets no signal: with a
     * balance of 5, minus 8 leaves 5, while minus 3 leaves 2.
     */
    suspend fun minusGold(gold: Long) {
        AppPreferences.getDataStore2(context).edit { pref ->
            val value = pref[AppPreferences.goldKey] ?: 0L
            if (value < gold) {
                return@edit
            }
            pref[AppPreferences.goldKey] = value - gold
        }
    }

    fun getGoldFlow(): Flow<Long> = DataStoreUtil.getLongFlow(AppPreferences.goldKey, 0L)

    /**
     * Emits a single snapshot of all photos and does not emit again when the table changes.
     */
    fun getPhotos(): Flow<List<Photo>> {
        return flow {
            val photos = database.photoDao().getAllPhotos()
            emit(photos)
        }
    }

    suspend fun resetChest() {
        database.taskDao().updateTaskFields("chest", System.currentTimeMillis(), false, 0, 0)
    }

    /**
     * If the chest task was last updated today, its fields are rewritten with true, 0 and 3;
     * otherwise Repository.clearStyles runs. Two hours (7,200,000 ms) of gold VIP time are granted
     * in every case, even when no chest task exists.
     */
    suspend fun takeBoxReward() {
        val taskScanCount = database.taskDao().getTask("chest")
        if (taskScanCount != null) {
            val now = System.currentTimeMillis()
            if (DateUtil.isSameDay(now, taskScanCount.updateTimeMill)) {
                database.taskDao()
                    .updateTaskFields("chest", System.currentTimeMillis(), true, 0, 3)
            } else {
                Repository.clearStyles()
            }
        }
        PrivilegeUtil.addGoldVipTime(2 * 60 * 60 * 1000L)
    }

    /**
     * 检查并刷新宝箱任务状态
     */
    suspend fun checkUpdateTaskChest() {
        val task = database.taskDao().getTask("chest")
        // Returns early when the task is missing, hidden or already at three completions, so the
        // counter stops at 3.
        if (task == null || task.isHide || task.completeTimes >= 3) {
            return
        }
        val currentCount = task.completeTimes + 1
        val now = System.currentTimeMillis()
        // The countdown is set only on the third completion. Going from 2 to 3 sets it to now plus
        // 7,200,000 ms; the first and second completions store 0.
        val showCountdownTimeMill = if (currentCount == 3) now + 2 * 60 * 60 * 1000L else 0L
        val updatedTask = task.copy(
            completeTimes = currentCount,
            updateTimeMill = now,
            isHide = false,
            showCountdownTimeMill = showCountdownTimeMill
        )
        database.taskDao().updateTask(updatedTask)
    }

    /**
     * Has no upper or lower check, and a missing balance starts from 0.
     */
    suspend fun addGold(gold: Long) {
        AppPreferences.getDataStore2(context).edit { pref ->
            val v = pref[AppPreferences.goldKey] ?: 0L
            pref[AppPreferences.goldKey] = v + gold
        }
    }

    /**
     * Runs once for each emission of getPhotos, which emits once. It builds its list from a fresh
     * getAllPhotos query and leaves out any photo for which queryByPhoto finds no file.
     */
    fun getPhotoWraps(): Flow<List<PhotoWrap>> = getPhotos().map {
        mutableListOf<PhotoWrap>().apply {
            database.photoDao().getAllPhotos().forEach { photo ->
                val file = folderManager.queryByPhoto(photo.id)
                if (file != null) {
                    add(PhotoWrap(photo, file))
                }
            }
        }
    }
    
    /**
     * Any exception from the update is turned into a false emission by catch.
     */
    fun updatePhoto(photo: Photo): Flow<Boolean> {
        return flow {
            database.photoDao().updatePhoto(photo)
            emit(true)
        }.catch { exception ->
            AppLogger.errorWithTag(TAG, exception.toString())
            emit(false)
        }
    }
    
    fun addPhoto(originFile: File, photo: Photo): Flow<Boolean> {
        return flow {
            try {
                // The database assigns the id on insert, and the file is stored under that id, so
                // row and file share a key.
                val insertId = database.photoDao().insertPhoto(photo)
                var newPhoto = photo.copy(id = insertId)
                folderManager.replaceByPhoto(newPhoto.id, originFile)
                // 保留3个失败的数据，删除其它的失败数据
                val photos = database.photoDao().getAllPhotos()
                val resultInfos = database.resultInfoDao().getAllResultInfos()
                val maxNo = 3
                // With 5 photos and maxNo 3, dropCount is 2, so the first two photos in the DAO's
                // list order become candidates for removal. With 3 or fewer photos, nothing is
                // dropped.
                val dropCount = if (photos.size > maxNo) photos.size - maxNo else 0
                val noSet = photos.take(dropCount).map { it.id }.toSet()
                val saveSet = resultInfos.map { it.avatarId }.toSet()
                // A candidate still referenced as the avatarId of a result info row is kept, so
                // getOriginalImageFile can still resolve it.
                val removeIds = noSet.filter { !saveSet.contains(it) }
                if (removeIds.isNotEmpty()) {
                    database.photoDao().deletePhotos(removeIds)
                }
                emit(true)
            } catch (e: Exception) {
                AppLogger.errorWithTag(TAG, e.toString())
                emit(false)
            }
        }
    }
    
    fun delPhoto(photo: Photo): Flow<Boolean> {
        return flow {
            try {
                // The row is deleted before the file. If the row deletion throws, the file stays
                // and false is emitted.
                database.photoDao().deletePhoto(photo)
                folderManager.deleteByPhoto(photo.id)
                emit(true)
            } catch (e: Exception) {
                AppLogger.errorWithTag(TAG, e.toString())
                emit(false)
            }
        }
    }

    /**
     * 检查并增加转盘任务完成次数
     * @return 如果成功增加返回 true，如果已达到上限返回 false
     */
    suspend fun increaseLuckySpinCount(): Boolean {
        // Returns false without a task row, so a missing row looks the same as reaching the limit.
        val task = database.taskDao().getTask("lucky_spin") ?: return false

        if (task.completeTimes >= 10) {
            return false
        }

        // The fields are changed on the fetched object in place before it is written back.
        task.completeTimes = task.completeTimes + 1
        task.updateTimeMill = System.currentTimeMillis()
        database.taskDao().updateTask(task)
        return true
    }

    /**
     * 检查是否已达到转盘任务上限
     */
    suspend fun hasReachedLuckySpinLimit(): Boolean {
        // A missing task counts as having reached the limit of 10.
        val task = database.taskDao().getTask("lucky_spin") ?: return true
        AppLogger.infoWithTag(TAG, "转盘任务完成次数: ${task.completeTimes}")
        return task.completeTimes >= 10
    }

    /**
     * 检查是否同一天，如果不是则重置任务
     */
    suspend fun refreshLuckySpinIfNewDay() {
        val task = database.taskDao().getTask("lucky_spin")
        val lastUpdateTime = task?.updateTimeMill ?: 0L
        val isSameDay = DateUtil.isSameDay(System.currentTimeMillis(), lastUpdateTime)

        // With no row, lastUpdateTime is 0 and the date check fails, but the null guard means
        // nothing is written.
        if (!isSameDay && task != null) {
            task.completeTimes = 0
            task.updateTimeMill = System.currentTimeMillis()
            database.taskDao().updateTask(task)
        }
    }

    // 检查是否已达到次数上限
    suspend fun getTakeGoldCountIsHide(): Pair<Boolean, Int> {
        // Without a bubble row the result is (false, 0), meaning not hidden and no claims.
        val task = database.taskDao().getTask("bubble") ?: return Pair(false, 0)
        return Pair(task.isHide, task.completeTimes)
    }

    /**
     * 检查并增加领取次数
     */
    suspend fun increaseTakeGoldCount() {
        val task = database.taskDao().getTask("bubble") ?: return
        if (task.isHide) {
            return
        }
        // From 7 claims, this call makes 8, which reaches TAKE_GOLD_LIMIT and hides the task;
        // later calls return early. updateTimeMill is not touched here, so the daily refresh
        // compares against the time of the last reset.
        task.completeTimes = task.completeTimes + 1
        if (task.completeTimes >= TAKE_GOLD_LIMIT) {
            task.isHide = true
        }
        database.taskDao().updateTask(task)
    }

    /**
     * 重置每日领取次数
     */
    suspend fun refreshTakeGoldIfNewDay() {
        val task = database.taskDao().getTask("bubble")
        val lastUpdateTime = task?.updateTimeMill ?: 0L
        val isSameDay = DateUtil.isSameDay(System.currentTimeMillis(), lastUpdateTime)

        // 如果不是同一天，重置计数
        if (!isSameDay && task != null) {
            task.completeTimes = 0
            task.isHide = false
            task.updateTimeMill = System.currentTimeMillis()
            database.taskDao().updateTask(task)
            // On a new day the preference counter "UPLOAD_ANALYSIS_TIME" is also set back to 0, so
            // it follows the same daily boundary as the bubble task.
            PreferenceStore.putInt2("UPLOAD_ANALYSIS_TIME", 0)
        }
    }

    fun getTasks() = database.taskDao().getAll()

    suspend fun setTaskCompleted(taskName: String, isCompleted: Boolean) {
        // Passes isCompleted to updateHideStatus together with the current time.
        database.taskDao().updateHideStatus(taskName, System.currentTimeMillis(), isCompleted)
    }

    fun getResultFile(categoryId: String, styleId: String): File? {
        // Returns null when no result file exists yet. getStyleFile below creates one through
        // createResultFile instead.
        return folderManager.findFile(categoryId, styleId)
    }

    fun getStyleFile(categoryId: String, styleId: String): File {
        return folderManager.createResultFile(categoryId, styleId)
    }

    fun getOriginalImageFile(categoryId: String, styleId: String): File? {
        val name = "${categoryId}_${styleId}"
        // Uses the same "categoryId_styleId" name that insertResultInfo stores. It returns the
        // avatar photo's file, or null when there is no row or no file.
        val existingInfo = database.resultInfoDao().getResultInfo(name)
        if (existingInfo != null) {
            return folderManager.queryByPhoto(existingInfo.avatarId)
        }
        return null
    }

    fun getDailySignInList(): Flow<List<DailySignIn>> {
        val weekdays = listOf(
            AndroidUtils.getStringRes(R.string.wangz_day_1),
            AndroidUtils.getStringRes(R.string.wangz_day_2),
            AndroidUtils.getStringRes(R.string.wangz_day_3),
            AndroidUtils.getStringRes(R.string.wangz_day_4),
            AndroidUtils.getStringRes(R.string.wangz_day_5),
            AndroidUtils.getStringRes(R.string.wangz_day_6),
            AndroidUtils.getStringRes(R.string.wangz_day_7)
        )
        // The time is captured once when the flow is built, so every later emission compares
        // records against this same moment, even after midnight passes.
        val currentTimeMillis = System.currentTimeMillis()
        // 只监听签到记录的变化，Flow 会自动在数据变化时重新 emit
        return database.signInDao().getAll()
            .flowOn(Dispatchers.IO)
            .map { records ->
                records.mapIndexed { index, record ->
                    val status = when {
                        // The checks run in order: a signed record wins, then a record on the same
                        // day as now is available, then an earlier one is missed and a later one
                        // is not yet open. dayIndex is compared as a timestamp in milliseconds.
                        record.isSigned -> SignInStatus.SIGNED
                        DateUtil.isSameDay(currentTimeMillis, record.dayIndex) -> SignInStatus.AVAILABLE
                        currentTimeMillis > record.dayIndex -> SignInStatus.MISSED
                        else -> SignInStatus.NOT_YET
                    }

                    DailySignIn(
                        signInTimeMill = record.dayIndex,
                        dayIndex = if (index in weekdays.indices) {
                            weekdays[index]
                        } else weekdays[6],
                        rewardAmount = record.gold,
                        status = status
                    )
                }
            }
    }

    /**
     * 检查今日是否已签到
     */
    fun hasSignedInToday(): Flow<Boolean?> {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // Local midnight of today is the key used to look up today's record. The flow gives null
        // when there is no record for today.
        val todayMillis = calendar.timeInMillis
        return database.signInDao().observeByTime(todayMillis)
            .flowOn(Dispatchers.IO)
            .map { it?.isSigned }
    }

    /**
     * 执行签到
     */
    suspend fun signInToday() {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val todayMillis = calendar.timeInMillis
        // Marks the record keyed by today's local midnight, the same key that hasSignedInToday
        // observes.
        database.signInDao().updateSignInStatus(todayMillis, true)
        // 通知每日签到任务完成
        val count = database.signInDao().countSignedIn()
        database.taskDao()
            .updateCompleteTimes("sign_in", count.toInt(), System.currentTimeMillis(), false, -1)
    }

}
