/*
 * Defines a Room database at schema version 2 over four entity tables, exposes its DAOs, and holds
 * one lazily built instance. getDatabase builds that instance once, with MIGRATION_1_2 and
 * DatabaseCallback attached. A version-1 file is upgraded by the migration, which creates and
 * seeds sign_in_record and m_task in raw SQL. A file created fresh at version 2 is seeded instead
 * by the callback through the DAOs.
 */
package com.elvolor.photo.data.local.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.elvolor.photo.utils.AppLogger
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Database(entities = [Photo::class, ResultInfo::class, SignInRecord::class, MTask::class], version = 2, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
	abstract fun getPhotoDao(): PhotoDao
	abstract fun getResultInfoDao(): ResultInfoDao
	abstract fun getSignInDao(): SignInDao
	abstract fun getTaskDao(): TaskDao
	fun photoDao() = getPhotoDao()
	fun resultInfoDao() = getResultInfoDao()
	fun signInDao() = getSignInDao()
	fun taskDao() = getTaskDao()
	@get:JvmName("taskDaoValue")
	val taskDao get() = getTaskDao()

	companion object {
		
		// Room checks the resulting tables against the entity classes after migrating, so these
		// column names, types and NOT NULL flags must match SignInRecord and MTask. The IF NOT
		// EXISTS clause leaves an existing table as it is.
		val MIGRATION_1_2 = object : Migration(1, 2) {
			override fun migrate(database: SupportSQLiteDatabase) {
				AppLogger.errorWithTag("lhb", "MIGRATION_1_2 start")
				// setTransactionSuccessful is reached only if every statement succeeds.
				// endTransaction in finally then commits, or after an exception rolls back, so no
				// half-seeded tables remain.
				database.beginTransaction()
				try {
					// 创建sign_in_record表
					database.execSQL("CREATE TABLE IF NOT EXISTS sign_in_record(" +
							"sign_in_time_mill INTEGER PRIMARY KEY NOT NULL," +
							"is_sign_in INTEGER NOT NULL," +
							"award INTEGER NOT NULL)")

					// 创建m_task表
					database.execSQL("CREATE TABLE IF NOT EXISTS m_task(" +
							"task_name TEXT PRIMARY KEY NOT NULL," +
							"complete_times INTEGER NOT NULL," +
							"insert_time INTEGER NOT NULL," +
							"update_time_mill INTEGER NOT NULL," +
							"order_id INTEGER NOT NULL," +
							"is_hide INTEGER NOT NULL," +
							"show_countdown_time_mill INTEGER NOT NULL)")

					// 插入sign_in_record初始数据
					val calendar = Calendar.getInstance().apply {
						set(Calendar.HOUR_OF_DAY, 0)
						set(Calendar.MINUTE, 0)
						set(Calendar.SECOND, 0)
						set(Calendar.MILLISECOND, 0)
					}
					val signInRecords = mutableListOf<android.content.ContentValues>()
					// Builds seven rows for consecutive local midnights starting today, and the
					// calendar moves forward one day before each row after the first. By index, 0
					// gives 2000, 1 and 2 give 4000, and 3 to 6 give 5000. A run on the 10th
					// therefore yields the 10th at 2000, the 11th and 12th at 4000, and the 13th
					// to 16th at 5000.
					for (i in 0 until 7) {
						if (i > 0) {
							calendar.add(Calendar.DAY_OF_YEAR, 1)
						}
						val values = android.content.ContentValues().apply {
							put("sign_in_time_mill", calendar.timeInMillis)
							put("is_sign_in", 0)
							val awardValue = when (i) {
								0 -> 2000L
								1, 2 -> 4000L
								else -> 5000L
							}
							put("award", awardValue)
						}
						signInRecords.add(values)
					}
					// CONFLICT_REPLACE makes a row with an existing midnight primary key overwrite
					// the earlier row instead of failing the migration.
					signInRecords.forEach { values ->
						database.insert("sign_in_record", android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE, values)
					}

					// 插入m_task初始数据
					val nowForTask = System.currentTimeMillis()
					// Seeds five tasks keyed by task_name, with order_id values 0, 2, 3, 4 and 5.
					// is_hide is written as integer 0 because the column is INTEGER, and all tasks
					// share one timestamp for insert and update.
					val taskValues = listOf(
						android.content.ContentValues().apply {
							put("task_name", "lucky_spin")
							put("complete_times", 0)
							put("insert_time", nowForTask)
							put("update_time_mill", nowForTask)
							put("order_id", 0)
							put("is_hide", 0)
							put("show_countdown_time_mill", -1L)
						},
						android.content.ContentValues().apply {
							put("task_name", "sign_in")
							put("complete_times", 0)
							put("insert_time", nowForTask)
							put("update_time_mill", nowForTask)
							put("order_id", 2)
							put("is_hide", 0)
							put("show_countdown_time_mill", -1L)
						},
						android.content.ContentValues().apply {
							put("task_name", "take_gold")
							put("complete_times", 0)
							put("insert_time", nowForTask)
							put("update_time_mill", nowForTask)
							put("order_id", 3)
							put("is_hide", 0)
							put("show_countdown_time_mill", -1L)
						},
						android.content.ContentValues().apply {
							put("task_name", "bubble")
							put("complete_times", 0)
							put("insert_time", nowForTask)
							put("update_time_mill", nowForTask)
							put("order_id", 4)
							put("is_hide", 0)
							put("show_countdown_time_mill", -1L)
						},
						android.content.ContentValues().apply {
							put("task_name", "chest")
							put("complete_times", 0)
							put("insert_time", nowForTask)
							put("update_time_mill", nowForTask)
							put("order_id", 5)
							put("is_hide", 0)
							put("show_countdown_time_mill", -1L)
						}
					)
					taskValues.forEach { cv ->
						database.insert("m_task", android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE, cv)
					}
					database.setTransactionSuccessful()
				} finally {
					database.endTransaction()
				}
			}
		}

		// @Volatile lets readers see a published instance without taking the lock. The second null
		// check inside synchronized stops two threads that both saw null from building two
		// databases.
		@Volatile
		private var instance: AppDatabase? = null

		fun getInstance(context: Context) = getDatabase(context)

		fun getDatabase(context: Context): AppDatabase {
			return instance ?: synchronized(this) {
				instance ?: buildDatabase(context).also { instance = it }
			}
		}

		private fun buildDatabase(context: Context): AppDatabase {
			return Room.databaseBuilder(
				context,
				AppDatabase::class.java,
				"pk_database"
			)
				.addMigrations(MIGRATION_1_2)
				.addCallback(DatabaseCallback(context))
				.build()
		}
	}

	/**
	 * Seeds only newly created databases, because onCreate does not run on an upgrade, which is
	 * why the migration does its own seeding.
	 */
	class DatabaseCallback(
		private val context: Context
	) : RoomDatabase.Callback() {
		override fun onCreate(db: SupportSQLiteDatabase) {
			super.onCreate(db)
			// 初始化签到数据
			CoroutineScope(Dispatchers.IO).launch {
				// Each seeding block runs in its own IO coroutine outside the creation call, so no
				// order is fixed between the two. Both reach the tables through the singleton, and
				// the count check skips seeding when rows already exist.
				val database = getDatabase(context)
				val count = database.signInDao().count()
				if (count == 0L) {
					val calendar = Calendar.getInstance().apply {
						set(Calendar.HOUR_OF_DAY, 0)
						set(Calendar.MINUTE, 0)
						set(Calendar.SECOND, 0)
						set(Calendar.MILLISECOND, 0)
					}
					val initialSignInRecords = mutableListOf<SignInRecord>()
					for (i in 0 until 7) {
						if (i > 0) {
							calendar.add(Calendar.DAY_OF_YEAR, 1)
						}
						// Uses the same seven-midnight schedule as the migration, but day index 0
						// awards 3000 here, while 1 and 2 give 4000 and the rest give 5000.
						val award = when (i) {
							0 -> 3000L
							1, 2 -> 4000L
							else -> 5000L
						}
						initialSignInRecords.add(
							SignInRecord(
								signInTimeMill = calendar.timeInMillis,
								isSignIn = false,
								award = award
							)
						)
					}
					database.signInDao().insert(initialSignInRecords)
				}
			}

			// 初始化任务数据
			CoroutineScope(Dispatchers.IO).launch {
				val database = getDatabase(context)
				val count = database.taskDao().count()
				if (count == 0L) {
					val now = System.currentTimeMillis()
					val tasks = mutableListOf<MTask>()
					tasks.add(
						MTask(
							taskName = "lucky_spin",
							completeTimes = 0,
							insertTime = now,
							updateTimeMill = now,
							orderId = 0,
							isHide = false,
							showCountdownTimeMill = -1L
						)
					)
					tasks.add(
						MTask(
							taskName = "sign_in",
							completeTimes = 0,
							insertTime = now,
							updateTimeMill = now,
							orderId = 2,
							isHide = false,
							showCountdownTimeMill = -1L
						)
					)
					tasks.add(
						MTask(
							taskName = "take_gold",
							completeTimes = 0,
							insertTime = now,
							updateTimeMill = now,
							orderId = 3,
							isHide = false,
							showCountdownTimeMill = -1L
						)
					)
					tasks.add(
						MTask(
							taskName = "bubble",
							completeTimes = 0,
							insertTime = now,
							updateTimeMill = now,
							orderId = 4,
							isHide = false,
							showCountdownTimeMill = -1L
						)
					)
					tasks.add(
						MTask(
							taskName = "chest",
							completeTimes = 0,
							insertTime = now,
							updateTimeMill = now,
							orderId = 5,
							isHide = false,
							showCountdownTimeMill = -1L
						)
					)
					// Writes the five tasks in one DAO call, with the same order_id values and a
					// showCountdownTimeMill of -1, as in the migration's rows.
					database.taskDao().insert(tasks)
				}
			}
		}
	}
}
