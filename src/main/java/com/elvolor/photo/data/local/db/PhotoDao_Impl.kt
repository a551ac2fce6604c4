/*
 * Carries out PhotoDao against the database. Insert, update and delete go through adapters built
 * once in init and run inside a transaction. Reads prepare a statement, step through its rows and
 * map each one with readPhoto under the read-only flag. Every statement is closed in finally, even
 * when binding or stepping throws.
 */
package com.elvolor.photo.data.local.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
class PhotoDao_Impl(
  __db: RoomDatabase,
) : PhotoDao {
  private val __db: RoomDatabase

  /**
   * Binds a Photo's six fields in the same order as the column list.
   */
  private val __insertAdapterOfPhoto: EntityInsertAdapter<Photo>

  /**
   * Matches on id only, so the other fields of the passed Photo play no part.
   */
  private val __deleteAdapterOfPhoto: EntityDeleteOrUpdateAdapter<Photo>

  private val __updateAdapterOfPhoto: EntityDeleteOrUpdateAdapter<Photo>
  init {
    this.__db = __db
    this.__insertAdapterOfPhoto = object : EntityInsertAdapter<Photo>() {
      // nullif turns id 0 into NULL, so SQLite assigns the next key.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `headPortraits` (`id`,`ethnicity`,`age`,`gender`,`selectedGender`,`ossObjectName`) VALUES (nullif(?, 0),?,?,?,?,?)"

      // Parameters are 1-based. age is an Int, so it is widened to Long for SQLite's integer
      // column.
      protected override fun bind(statement: SQLiteStatement, entity: Photo) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.ethnicity)
        statement.bindLong(3, entity.age.toLong())
        statement.bindText(4, entity.gender)
        statement.bindText(5, entity.selectedGender)
        statement.bindText(6, entity.ossObjectName)
      }
    }
    // Deleting Photo(id = 5, …) removes row 5 whatever its other values are.
    this.__deleteAdapterOfPhoto = object : EntityDeleteOrUpdateAdapter<Photo>() {
      protected override fun createQuery(): String = "DELETE FROM `headPortraits` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Photo) {
        statement.bindLong(1, entity.id)
      }
    }
    // The id is bound twice: as the new value at 1 and in the WHERE at 7. ABORT makes a constraint
    // conflict throw.
    this.__updateAdapterOfPhoto = object : EntityDeleteOrUpdateAdapter<Photo>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `headPortraits` SET `id` = ?,`ethnicity` = ?,`age` = ?,`gender` = ?,`selectedGender` = ?,`ossObjectName` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Photo) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.ethnicity)
        statement.bindLong(3, entity.age.toLong())
        statement.bindText(4, entity.gender)
        statement.bindText(5, entity.selectedGender)
        statement.bindText(6, entity.ossObjectName)
        statement.bindLong(7, entity.id)
      }
    }
  }

  /**
   * Returns the row id SQLite gives the new row. A conflict aborts the insert and throws.
   */
  public override suspend fun insertPhoto(photo: Photo): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPhoto.insertAndReturnId(_connection, photo)
  }

  /**
   * The count of deleted rows is discarded. An id that has no row changes nothing.
   */
  public override suspend fun deletePhoto(photo: Photo): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfPhoto.handle(_connection, photo)
  }

  public override suspend fun updatePhoto(photo: Photo): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfPhoto.handle(_connection, photo)
  }

  /**
   * There is no ORDER BY, so the order is whatever SQLite returns. An empty table gives an empty
   * list.
   */
  public override suspend fun getAllPhotos(): List<Photo> {
    val _sql: String = "SELECT * FROM headPortraits"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<Photo> = mutableListOf<Photo>()
        // step returns true while a row is ready, so the loop reads every row once.
        while (_stmt.step()) {
          _result.add(readPhoto(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A single step with LIMIT 1 gives the matching row, or null when there is none.
   */
  public override suspend fun getPhoto(id: Long): Photo? {
    val _sql: String = "SELECT * FROM headPortraits WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, id)
        if (_stmt.step()) readPhoto(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The SQL has one placeholder per id, so its text depends on the list size. For ids [3, 9] it
   * becomes IN (?,?), with 3 bound at 1 and 9 at 2.
   */
  public override suspend fun deletePhotos(ids: List<Long>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM headPortraits WHERE id IN (")
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // The DELETE runs in one step, and its row count is not read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Each column is found by name on every row, and a missing column throws. age is read as Long
   * and narrowed to Int.
   */
  private fun readPhoto(_stmt: SQLiteStatement): Photo = Photo(
    _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")),
    _stmt.getText(getColumnIndexOrThrow(_stmt, "ethnicity")),
    _stmt.getLong(getColumnIndexOrThrow(_stmt, "age")).toInt(),
    _stmt.getText(getColumnIndexOrThrow(_stmt, "gender")),
    _stmt.getText(getColumnIndexOrThrow(_stmt, "selectedGender")),
    _stmt.getText(getColumnIndexOrThrow(_stmt, "ossObjectName")),
  )

  public companion object {
    // No type converters are needed, because every column maps to a plain type.
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
