/*
 * Stores and reads sign-in records in the sign_in_record table through Room, implementing
 * SignInDao. Writes run through performSuspending as write transactions and the two counts run on
 * read-only connections. observeByTime and getAll return Flows from createFlow that re-run their
 * query whenever sign_in_record changes. The Boolean flag is stored as 1 or 0 and read back as
 * true for any nonzero value. The database handle and the insert adapter are set once in init and
 * shared by every call.
 */
package com.elvolor.photo.data.local.db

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
class SignInRecordDao_Impl(
  __db: RoomDatabase,
) : SignInDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfSignInRecord: EntityInsertAdapter<SignInRecord>
  init {
    this.__db = __db
    this.__insertAdapterOfSignInRecord = object : EntityInsertAdapter<SignInRecord>() {
      // OR IGNORE skips any row that would break a table constraint instead of aborting the batch,
      // so inserting a record that clashes with an existing key leaves the stored row as it was.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `sign_in_record` (`sign_in_time_mill`,`is_sign_in`,`award`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SignInRecord) {
        statement.bindLong(1, entity.signInTimeMill)
        val _tmp: Int = if (entity.isSignIn) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindLong(3, entity.award)
      }
    }
  }

  /**
   * The whole list goes in one write transaction, so an exception rolls back every row of the
   * call; an empty list writes nothing.
   */
  public override suspend fun insert(records: List<SignInRecord>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSignInRecord.insert(_connection, records)
  }

  public override suspend fun count(): Long {
    val _sql: String = "SELECT COUNT(*) FROM sign_in_record"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // COUNT(*) always yields one row, so an empty table gives 0 from the query itself and the
        // 0L branch only covers a step that finds no row.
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
   * Emits the record whose timestamp equals time exactly, or null while none matches, and emits
   * again after any write to sign_in_record, even one to other rows.
   */
  public override fun observeByTime(time: Long): Flow<SignInRecord?> {
    val _sql: String = "SELECT * FROM sign_in_record WHERE sign_in_time_mill = ? LIMIT 1"
    return createFlow(__db, false, arrayOf("sign_in_record")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, time)
        val _columnIndexOfSignInTimeMill: Int = getColumnIndexOrThrow(_stmt, "sign_in_time_mill")
        val _columnIndexOfIsSignIn: Int = getColumnIndexOrThrow(_stmt, "is_sign_in")
        val _columnIndexOfAward: Int = getColumnIndexOrThrow(_stmt, "award")
        val _result: SignInRecord?
        if (_stmt.step()) {
          val _tmpSignInTimeMill: Long
          _tmpSignInTimeMill = _stmt.getLong(_columnIndexOfSignInTimeMill)
          val _tmpIsSignIn: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsSignIn).toInt()
          _tmpIsSignIn = _tmp != 0
          val _tmpAward: Long
          _tmpAward = _stmt.getLong(_columnIndexOfAward)
          _result = SignInRecord(_tmpSignInTimeMill, _tmpIsSignIn, _tmpAward)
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
   * Returns how many rows matched the time, so 0 means no record has that timestamp and nothing
   * was written.
   */
  public override suspend fun updateSignInStatus(time: Long, isSignIn: Boolean): Int {
    val _sql: String = "UPDATE sign_in_record SET is_sign_in = ? WHERE sign_in_time_mill = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (isSignIn) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, time)
        _stmt.step()
        // Read right after step so the count reflects this UPDATE alone and not an earlier
        // statement on the connection.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts only rows whose flag is stored as exactly 1, the value every write in this class uses
   * for true.
   */
  public override suspend fun countSignedIn(): Long {
    val _sql: String = "SELECT COUNT(*) FROM sign_in_record WHERE is_sign_in = 1"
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

  public override fun getAll(): Flow<List<SignInRecord>> {
    // Ascending order puts the oldest timestamp first; an empty table emits an empty list, never
    // null.
    val _sql: String = "SELECT * FROM sign_in_record ORDER BY sign_in_time_mill ASC"
    return createFlow(__db, false, arrayOf("sign_in_record")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfSignInTimeMill: Int = getColumnIndexOrThrow(_stmt, "sign_in_time_mill")
        val _columnIndexOfIsSignIn: Int = getColumnIndexOrThrow(_stmt, "is_sign_in")
        val _columnIndexOfAward: Int = getColumnIndexOrThrow(_stmt, "award")
        val _result: MutableList<SignInRecord> = mutableListOf<SignInRecord>()
        while (_stmt.step()) {
          val _item: SignInRecord
          val _tmpSignInTimeMill: Long
          _tmpSignInTimeMill = _stmt.getLong(_columnIndexOfSignInTimeMill)
          val _tmpIsSignIn: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsSignIn).toInt()
          _tmpIsSignIn = _tmp != 0
          val _tmpAward: Long
          _tmpAward = _stmt.getLong(_columnIndexOfAward)
          _item = SignInRecord(_tmpSignInTimeMill, _tmpIsSignIn, _tmpAward)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every column maps to a Long or Boolean, which need no type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
