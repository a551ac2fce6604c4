/*
 * Stores, reads and updates tasks in the m_task table through Room, implementing TaskDao, with
 * task_name used as the match key for every single-row lookup and every update. An MTask maps to
 * seven columns: the name as text, the hide flag as 1 or 0, and its Int fields widened to Long on
 * write and narrowed with toInt on read. Writes run in write transactions via performSuspending,
 * while findTaskByName and count use read-only connections. observeAll and observeByName return
 * Flows from createFlow that re-query whenever m_task changes. The database handle and both
 * adapters are built once in init and shared.
 */
package com.elvolor.photo.data.local.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
class TaskDao_Impl(
  __db: RoomDatabase,
) : TaskDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfMTask: EntityInsertAdapter<MTask>

  private val __updateAdapterOfMTask: EntityDeleteOrUpdateAdapter<MTask>
  init {
    this.__db = __db
    this.__insertAdapterOfMTask = object : EntityInsertAdapter<MTask>() {
      // Placeholders are 1-based and follow the column list in order; OR IGNORE skips any row that
      // would break a table constraint, so inserting a task that clashes with an existing key
      // keeps the stored row.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `m_task` (`task_name`,`complete_times`,`insert_time`,`update_time_mill`,`order_id`,`is_hide`,`show_countdown_time_mill`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MTask) {
        statement.bindText(1, entity.taskName)
        statement.bindLong(2, entity.completeTimes.toLong())
        statement.bindLong(3, entity.insertTime)
        statement.bindLong(4, entity.updateTimeMill)
        statement.bindLong(5, entity.orderId.toLong())
        val _tmp: Int = if (entity.isHide) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        statement.bindLong(7, entity.showCountdownTimeMill)
      }
    }
    this.__updateAdapterOfMTask = object : EntityDeleteOrUpdateAdapter<MTask>() {
      // task_name is both set and matched in WHERE from the same entity, so this statement cannot
      // rename a task; it rewrites every other column of the row named entity.taskName. OR ABORT
      // stops just this statement on a constraint failure.
      protected override fun createQuery(): String = "UPDATE OR ABORT `m_task` SET `task_name` = ?,`complete_times` = ?,`insert_time` = ?,`update_time_mill` = ?,`order_id` = ?,`is_hide` = ?,`show_countdown_time_mill` = ? WHERE `task_name` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MTask) {
        statement.bindText(1, entity.taskName)
        statement.bindLong(2, entity.completeTimes.toLong())
        statement.bindLong(3, entity.insertTime)
        statement.bindLong(4, entity.updateTimeMill)
        statement.bindLong(5, entity.orderId.toLong())
        val _tmp: Int = if (entity.isHide) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        statement.bindLong(7, entity.showCountdownTimeMill)
        // Placeholder 8 feeds the WHERE clause: for a task named "Read" it selects the row named
        // "Read", and if none exists nothing changes.
        statement.bindText(8, entity.taskName)
      }
    }
  }

  /**
   * All tasks go in one write transaction, so an exception rolls back the whole list.
   */
  public override suspend fun insert(tasks: List<MTask>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMTask.insert(_connection, tasks)
  }

  /**
   * COUNT(*) returns one row even for an empty table, so 0 comes from the query and the 0L branch
   * only covers a step that finds no row.
   */
  public override suspend fun count(): Long {
    val _sql: String = "SELECT COUNT(*) FROM m_task"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        if (_stmt.step()) {
          _stmt.getLong(0)
        } else  {
          0L
        }
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sorted by order_id ascending; rows with equal order_id come back in no guaranteed order. A
   * fresh list is emitted after every write to m_task.
   */
  public override fun observeAll(): Flow<List<MTask>> {
    val _sql: String = "SELECT * FROM m_task ORDER BY order_id ASC"
    return createFlow(__db, false, arrayOf("m_task")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are found by name since the query uses SELECT *, and a missing column throws
        // rather than reading the wrong one.
        val _columnIndexOfTaskName: Int = getColumnIndexOrThrow(_stmt, "task_name")
        val _columnIndexOfCompleteTimes: Int = getColumnIndexOrThrow(_stmt, "complete_times")
        val _columnIndexOfInsertTime: Int = getColumnIndexOrThrow(_stmt, "insert_time")
        val _columnIndexOfUpdateTimeMill: Int = getColumnIndexOrThrow(_stmt, "update_time_mill")
        val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "order_id")
        val _columnIndexOfIsHide: Int = getColumnIndexOrThrow(_stmt, "is_hide")
        val _columnIndexOfShowCountdownTimeMill: Int = getColumnIndexOrThrow(_stmt,
            "show_countdown_time_mill")
        val _result: MutableList<MTask> = mutableListOf<MTask>()
        while (_stmt.step()) {
          val _item: MTask
          val _tmpTaskName: String
          _tmpTaskName = _stmt.getText(_columnIndexOfTaskName)
          val _tmpCompleteTimes: Int
          // Int columns are read as Long and narrowed with toInt, which keeps only the low 32 bits
          // of any stored value outside the Int range.
          _tmpCompleteTimes = _stmt.getLong(_columnIndexOfCompleteTimes).toInt()
          val _tmpInsertTime: Long
          _tmpInsertTime = _stmt.getLong(_columnIndexOfInsertTime)
          val _tmpUpdateTimeMill: Long
          _tmpUpdateTimeMill = _stmt.getLong(_columnIndexOfUpdateTimeMill)
          val _tmpOrderId: Int
          _tmpOrderId = _stmt.getLong(_columnIndexOfOrderId).toInt()
          val _tmpIsHide: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsHide).toInt()
          // Any nonzero stored value reads as hidden.
          _tmpIsHide = _tmp != 0
          val _tmpShowCountdownTimeMill: Long
          _tmpShowCountdownTimeMill = _stmt.getLong(_columnIndexOfShowCountdownTimeMill)
          _item =
              MTask(_tmpTaskName,_tmpCompleteTimes,_tmpInsertTime,_tmpUpdateTimeMill,_tmpOrderId,_tmpIsHide,_tmpShowCountdownTimeMill)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same lookup as findTaskByName, but as a Flow that emits null while no row has this name and
   * re-emits after any write to m_task, even one to another task.
   */
  public override fun observeByName(name: String): Flow<MTask?> {
    val _sql: String = "SELECT * FROM m_task WHERE task_name = ? LIMIT 1"
    return createFlow(__db, false, arrayOf("m_task")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, name)
        val _columnIndexOfTaskName: Int = getColumnIndexOrThrow(_stmt, "task_name")
        val _columnIndexOfCompleteTimes: Int = getColumnIndexOrThrow(_stmt, "complete_times")
        val _columnIndexOfInsertTime: Int = getColumnIndexOrThrow(_stmt, "insert_time")
        val _columnIndexOfUpdateTimeMill: Int = getColumnIndexOrThrow(_stmt, "update_time_mill")
        val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "order_id")
        val _columnIndexOfIsHide: Int = getColumnIndexOrThrow(_stmt, "is_hide")
        val _columnIndexOfShowCountdownTimeMill: Int = getColumnIndexOrThrow(_stmt,
            "show_countdown_time_mill")
        val _result: MTask?
        if (_stmt.step()) {
          val _tmpTaskName: String
          _tmpTaskName = _stmt.getText(_columnIndexOfTaskName)
          val _tmpCompleteTimes: Int
          _tmpCompleteTimes = _stmt.getLong(_columnIndexOfCompleteTimes).toInt()
          val _tmpInsertTime: Long
          _tmpInsertTime = _stmt.getLong(_columnIndexOfInsertTime)
          val _tmpUpdateTimeMill: Long
          _tmpUpdateTimeMill = _stmt.getLong(_columnIndexOfUpdateTimeMill)
          val _tmpOrderId: Int
          _tmpOrderId = _stmt.getLong(_columnIndexOfOrderId).toInt()
          val _tmpIsHide: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsHide).toInt()
          _tmpIsHide = _tmp != 0
          val _tmpShowCountdownTimeMill: Long
          _tmpShowCountdownTimeMill = _stmt.getLong(_columnIndexOfShowCountdownTimeMill)
          _result =
              MTask(_tmpTaskName,_tmpCompleteTimes,_tmpInsertTime,_tmpUpdateTimeMill,_tmpOrderId,_tmpIsHide,_tmpShowCountdownTimeMill)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-off read on a read-only connection; returns null when no row has exactly this name, and
   * LIMIT 1 keeps only the first match.
   */
  public override suspend fun findTaskByName(name: String): MTask? {
    val _sql: String = "SELECT * FROM m_task WHERE task_name = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, name)
        val _columnIndexOfTaskName: Int = getColumnIndexOrThrow(_stmt, "task_name")
        val _columnIndexOfCompleteTimes: Int = getColumnIndexOrThrow(_stmt, "complete_times")
        val _columnIndexOfInsertTime: Int = getColumnIndexOrThrow(_stmt, "insert_time")
        val _columnIndexOfUpdateTimeMill: Int = getColumnIndexOrThrow(_stmt, "update_time_mill")
        val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "order_id")
        val _columnIndexOfIsHide: Int = getColumnIndexOrThrow(_stmt, "is_hide")
        val _columnIndexOfShowCountdownTimeMill: Int = getColumnIndexOrThrow(_stmt,
            "show_countdown_time_mill")
        val _result: MTask?
        if (_stmt.step()) {
          val _tmpTaskName: String
          _tmpTaskName = _stmt.getText(_columnIndexOfTaskName)
          val _tmpCompleteTimes: Int
          _tmpCompleteTimes = _stmt.getLong(_columnIndexOfCompleteTimes).toInt()
          val _tmpInsertTime: Long
          _tmpInsertTime = _stmt.getLong(_columnIndexOfInsertTime)
          val _tmpUpdateTimeMill: Long
          _tmpUpdateTimeMill = _stmt.getLong(_columnIndexOfUpdateTimeMill)
          val _tmpOrderId: Int
          _tmpOrderId = _stmt.getLong(_columnIndexOfOrderId).toInt()
          val _tmpIsHide: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsHide).toInt()
          _tmpIsHide = _tmp != 0
          val _tmpShowCountdownTimeMill: Long
          _tmpShowCountdownTimeMill = _stmt.getLong(_columnIndexOfShowCountdownTimeMill)
          _result =
              MTask(_tmpTaskName,_tmpCompleteTimes,_tmpInsertTime,_tmpUpdateTimeMill,_tmpOrderId,_tmpIsHide,_tmpShowCountdownTimeMill)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Delegates to the update adapter inside a write transaction; the Unit result gives the caller
   * no sign of whether any row matched.
   */
  public override suspend fun updateTask(task: MTask): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfMTask.handle(_connection, task)
  }

  /**
   * Writes four fields of the named task in one statement, leaving task_name, insert_time and
   * order_id as stored; an unknown name changes nothing and reports nothing.
   */
  public override suspend fun updateTaskFields(
    name: String,
    updateTimeMill: Long,
    isHide: Boolean,
    showCountdownTimeMill: Long,
    completeTimes: Int,
  ) {
    val _sql: String =
        "UPDATE m_task SET update_time_mill = ?, is_hide = ?, show_countdown_time_mill = ?, complete_times = ? WHERE task_name = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Bind indexes follow the placeholder order in the SQL, not the parameter order:
        // updateTimeMill is 1 and completeTimes is 4.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, updateTimeMill)
        _argIndex = 2
        val _tmp: Int = if (isHide) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, showCountdownTimeMill)
        _argIndex = 4
        _stmt.bindLong(_argIndex, completeTimes.toLong())
        _argIndex = 5
        _stmt.bindText(_argIndex, name)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes the same four columns as updateTaskFields but returns the number of rows changed, so 0
   * tells the caller no task has this name.
   */
  public override suspend fun updateCompleteTimes(
    name: String,
    completeTimes: Int,
    updateTimeMill: Long,
    isHide: Boolean,
    showCountdownTimeMill: Long,
  ): Int {
    val _sql: String =
        "UPDATE m_task SET complete_times = ?, update_time_mill = ?, is_hide = ?, show_countdown_time_mill = ? WHERE task_name = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // completeTimes is placeholder 1 here, unlike updateTaskFields where it is 4; swapping the
        // two SQL strings would put values in the wrong columns.
        _stmt.bindLong(_argIndex, completeTimes.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, updateTimeMill)
        _argIndex = 3
        val _tmp: Int = if (isHide) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 4
        _stmt.bindLong(_argIndex, showCountdownTimeMill)
        _argIndex = 5
        _stmt.bindText(_argIndex, name)
        _stmt.step()
        // Read right after step, so it reports only the rows this UPDATE matched by name.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only the hide flag and timestamp of the named task; an unknown name changes nothing.
   */
  public override suspend fun updateHideStatus(
    name: String,
    updateTimeMill: Long,
    isHide: Boolean,
  ) {
    val _sql: String = "UPDATE m_task SET update_time_mill = ?, is_hide = ? WHERE task_name = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, updateTimeMill)
        _argIndex = 2
        val _tmp: Int = if (isHide) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 3
        _stmt.bindText(_argIndex, name)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because MTask columns are all text, Long, Int or Boolean, which need no type
     * converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
