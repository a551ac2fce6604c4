/*
 * Carries out ResultInfoDao against the database. Insert and update go through adapters built once
 * in init and run inside a transaction. Both reads map each row with readResultInfo. The folder
 * lookup runs through performBlocking and the full list through performSuspending, and each closes
 * its statement in finally.
 */
package com.elvolor.photo.data.local.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
class ResultInfoDao_Impl(
  __db: RoomDatabase,
) : ResultInfoDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfResultInfo: EntityInsertAdapter<ResultInfo>

  private val __updateAdapterOfResultInfo: EntityDeleteOrUpdateAdapter<ResultInfo>
  init {
    this.__db = __db
    this.__insertAdapterOfResultInfo = object : EntityInsertAdapter<ResultInfo>() {
      // As in PhotoDao_Impl, nullif turns an id of 0 into NULL so SQLite assigns the key.
      // folderName and avatarId follow at 2 and 3.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `result_info` (`id`,`folderName`,`avatarId`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ResultInfo) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.folderName)
        statement.bindLong(3, entity.avatarId)
      }
    }
    // The id is bound twice: as the new value at 1 and in the WHERE at 4.
    this.__updateAdapterOfResultInfo = object : EntityDeleteOrUpdateAdapter<ResultInfo>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `result_info` SET `id` = ?,`folderName` = ?,`avatarId` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ResultInfo) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.folderName)
        statement.bindLong(3, entity.avatarId)
        statement.bindLong(4, entity.id)
      }
    }
  }

  /**
   * Returns the new row's id. A constraint conflict aborts the insert and throws.
   */
  public override suspend fun insertResultInfo(resultInfo: ResultInfo): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfResultInfo.insertAndReturnId(_connection, resultInfo)
  }

  /**
   * A ResultInfo whose id has no row changes nothing.
   */
  public override suspend fun updateResultInfo(resultInfo: ResultInfo): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfResultInfo.handle(_connection, resultInfo)
  }

  /**
   * Blocking, like every non-suspend query: callers run it off the main thread.
   */
  public override fun getResultInfo(name: String): ResultInfo? {
    val _sql: String = "SELECT * FROM result_info WHERE folderName = ? LIMIT 1"
    // With LIMIT 1 and a single step, only the first row SQLite returns for that folderName is
    // read. No match gives null.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, name)
        if (_stmt.step()) readResultInfo(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllResultInfos(): List<ResultInfo> {
    val _sql: String = "SELECT * FROM result_info"
    // There is no ORDER BY, and an empty table gives an empty list.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<ResultInfo> = mutableListOf<ResultInfo>()
        while (_stmt.step()) {
          _result.add(readResultInfo(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Columns are looked up by name, so a missing column throws instead of reading the wrong field.
   */
  private fun readResultInfo(_stmt: SQLiteStatement): ResultInfo = ResultInfo(
    _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")),
    _stmt.getText(getColumnIndexOrThrow(_stmt, "folderName")),
    _stmt.getLong(getColumnIndexOrThrow(_stmt, "avatarId")),
  )

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
