package com.elvolor.photo.data.local.db

import androidx.room.migration.AutoMigrationSpec
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  private val _photoDao: Lazy<PhotoDao> = lazy {
    PhotoDao_Impl(this)
  }

  private val _resultInfoDao: Lazy<ResultInfoDao> = lazy {
    ResultInfoDao_Impl(this)
  }

  private val _signInRecordDao: Lazy<SignInDao> = lazy {
    SignInRecordDao_Impl(this)
  }

  private val _mTaskDao: Lazy<TaskDao> = lazy {
    TaskDao_Impl(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2, "db35f8a22b2fef177a2b549bb7ca4721", "50e632af8342c30fd7a36bf88bcca196") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `headPortraits` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ethnicity` TEXT NOT NULL, `age` INTEGER NOT NULL, `gender` TEXT NOT NULL, `selectedGender` TEXT NOT NULL, `ossObjectName` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `result_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `folderName` TEXT NOT NULL, `avatarId` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sign_in_record` (`sign_in_time_mill` INTEGER NOT NULL, `is_sign_in` INTEGER NOT NULL, `award` INTEGER NOT NULL, PRIMARY KEY(`sign_in_time_mill`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `m_task` (`task_name` TEXT NOT NULL, `complete_times` INTEGER NOT NULL, `insert_time` INTEGER NOT NULL, `update_time_mill` INTEGER NOT NULL, `order_id` INTEGER NOT NULL, `is_hide` INTEGER NOT NULL, `show_countdown_time_mill` INTEGER NOT NULL, PRIMARY KEY(`task_name`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'db35f8a22b2fef177a2b549bb7ca4721')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `headPortraits`")
        connection.execSQL("DROP TABLE IF EXISTS `result_info`")
        connection.execSQL("DROP TABLE IF EXISTS `sign_in_record`")
        connection.execSQL("DROP TABLE IF EXISTS `m_task`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsHeadPortraits: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHeadPortraits.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeadPortraits.put("ethnicity", TableInfo.Column("ethnicity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeadPortraits.put("age", TableInfo.Column("age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeadPortraits.put("gender", TableInfo.Column("gender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeadPortraits.put("selectedGender", TableInfo.Column("selectedGender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeadPortraits.put("ossObjectName", TableInfo.Column("ossObjectName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHeadPortraits: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHeadPortraits: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHeadPortraits: TableInfo = TableInfo("headPortraits", _columnsHeadPortraits, _foreignKeysHeadPortraits, _indicesHeadPortraits)
        val _existingHeadPortraits: TableInfo = read(connection, "headPortraits")
        if (!_infoHeadPortraits.equals(_existingHeadPortraits)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |headPortraits(com.elvolor.photo.data.local.db.Photo).
              | Expected:
              |""".trimMargin() + _infoHeadPortraits + """
              |
              | Found:
              |""".trimMargin() + _existingHeadPortraits)
        }
        val _columnsResultInfo: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsResultInfo.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResultInfo.put("folderName", TableInfo.Column("folderName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResultInfo.put("avatarId", TableInfo.Column("avatarId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysResultInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesResultInfo: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoResultInfo: TableInfo = TableInfo("result_info", _columnsResultInfo, _foreignKeysResultInfo, _indicesResultInfo)
        val _existingResultInfo: TableInfo = read(connection, "result_info")
        if (!_infoResultInfo.equals(_existingResultInfo)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |result_info(com.elvolor.photo.data.local.db.ResultInfo).
              | Expected:
              |""".trimMargin() + _infoResultInfo + """
              |
              | Found:
              |""".trimMargin() + _existingResultInfo)
        }
        val _columnsSignInRecord: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSignInRecord.put("sign_in_time_mill", TableInfo.Column("sign_in_time_mill", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSignInRecord.put("is_sign_in", TableInfo.Column("is_sign_in", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSignInRecord.put("award", TableInfo.Column("award", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSignInRecord: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSignInRecord: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSignInRecord: TableInfo = TableInfo("sign_in_record", _columnsSignInRecord, _foreignKeysSignInRecord, _indicesSignInRecord)
        val _existingSignInRecord: TableInfo = read(connection, "sign_in_record")
        if (!_infoSignInRecord.equals(_existingSignInRecord)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |sign_in_record(com.elvolor.photo.data.local.db.SignInRecord).
              | Expected:
              |""".trimMargin() + _infoSignInRecord + """
              |
              | Found:
              |""".trimMargin() + _existingSignInRecord)
        }
        val _columnsMTask: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMTask.put("task_name", TableInfo.Column("task_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMTask.put("complete_times", TableInfo.Column("complete_times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMTask.put("insert_time", TableInfo.Column("insert_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMTask.put("update_time_mill", TableInfo.Column("update_time_mill", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMTask.put("order_id", TableInfo.Column("order_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMTask.put("is_hide", TableInfo.Column("is_hide", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMTask.put("show_countdown_time_mill", TableInfo.Column("show_countdown_time_mill", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMTask: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMTask: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMTask: TableInfo = TableInfo("m_task", _columnsMTask, _foreignKeysMTask, _indicesMTask)
        val _existingMTask: TableInfo = read(connection, "m_task")
        if (!_infoMTask.equals(_existingMTask)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |m_task(com.elvolor.photo.data.local.db.MTask).
              | Expected:
              |""".trimMargin() + _infoMTask + """
              |
              | Found:
              |""".trimMargin() + _existingMTask)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "headPortraits", "result_info", "sign_in_record", "m_task")
  }

  public override fun clearAllTables() {
    super.performClear(false, "headPortraits", "result_info", "sign_in_record", "m_task")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(PhotoDao::class, com.elvolor.photo.data.local.db.PhotoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ResultInfoDao::class, com.elvolor.photo.data.local.db.ResultInfoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SignInDao::class, com.elvolor.photo.data.local.db.SignInRecordDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TaskDao::class, com.elvolor.photo.data.local.db.TaskDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getTaskDao(): TaskDao = _mTaskDao.value

  public override fun getPhotoDao(): PhotoDao = _photoDao.value

  public override fun getResultInfoDao(): ResultInfoDao = _resultInfoDao.value

  public override fun getSignInDao(): SignInDao = _signInRecordDao.value
}
