/*
 * Room access to m_task rows, each looked up by task_name. It covers a bulk insert that ignores
 * conflicts, a count, live streams of all tasks or of one task, and updates of completion count,
 * hide flag and times. Default methods give the same queries the names their callers use.
 */
package com.elvolor.photo.data.local.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

@Dao
interface TaskDao {
    /**
     * Rows that conflict with a stored key are skipped without error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(tasks: List<MTask>)

    @Query("SELECT COUNT(*) FROM m_task")
    suspend fun count(): Long

    /**
     * Ordered by order_id, so the list keeps the configured task order.
     */
    @Query("SELECT * FROM m_task ORDER BY order_id ASC")
    fun observeAll(): Flow<List<MTask>>

    /**
     * Emits null while no task has that name, and emits again on each table change.
     */
    @Query("SELECT * FROM m_task WHERE task_name = :name LIMIT 1")
    fun observeByName(name: String): Flow<MTask?>

    @Query("SELECT * FROM m_task WHERE task_name = :name LIMIT 1")
    suspend fun findTaskByName(name: String): MTask?

    @Update
    suspend fun updateTask(task: MTask)

    @Query("UPDATE m_task SET update_time_mill = :updateTimeMill, is_hide = :isHide, show_countdown_time_mill = :showCountdownTimeMill, complete_times = :completeTimes WHERE task_name = :name")
    suspend fun updateTaskFields(name: String, updateTimeMill: Long, isHide: Boolean, showCountdownTimeMill: Long, completeTimes: Int)

    /**
     * Same columns as updateTaskFields in a different parameter order. Returns the number of rows
     * changed, which is 0 when the name is unknown.
     */
    @Query("UPDATE m_task SET complete_times = :completeTimes, update_time_mill = :updateTimeMill, is_hide = :isHide, show_countdown_time_mill = :showCountdownTimeMill WHERE task_name = :name")
    suspend fun updateCompleteTimes(name: String, completeTimes: Int, updateTimeMill: Long, isHide: Boolean, showCountdownTimeMill: Long): Int

    @Query("UPDATE m_task SET update_time_mill = :updateTimeMill, is_hide = :isHide WHERE task_name = :name")
    suspend fun updateHideStatus(name: String, updateTimeMill: Long, isHide: Boolean)

    // The names the screens call the queries above by.
    suspend fun getTask(name: String) = findTaskByName(name)
    suspend fun findByTaskName(name: String) = findTaskByName(name)
    fun observeTask(name: String) = observeByName(name)
    fun findByName(name: String) = observeByName(name)
    /**
     * Drops the null emissions, so collectors receive nothing until the task exists.
     */
    fun getTaskByName(name: String) = observeByName(name).filterNotNull()
    fun getAll() = observeAll()
    fun getAllTasks() = observeAll()
    /**
     * lastTime is written to update_time_mill.
     */
    suspend fun updateTask(taskName: String, completeTimes: Int, lastTime: Long, isHide: Boolean, showCountdownTimeMill: Long) =
        updateCompleteTimes(taskName, completeTimes, lastTime, isHide, showCountdownTimeMill)

    // Insert skips a stored name, so the update then overwrites it.
    suspend fun insertOrUpdate(task: MTask) {
        insert(listOf(task))
        // This is the entity @Update, matched by primary key, so every stored field is overwritten
        // with the values of task.
        updateTask(task)
    }
}
