/*
 * Room access to sign_in_record, keyed by each day's time: bulk insert that skips conflicting
 * rows, counts of all rows and of signed rows, live streams of one day or of all days in time
 * order, and a status update for one day.
 */
package com.elvolor.photo.data.local.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface SignInDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(records: List<SignInRecord>)

    @Query("SELECT COUNT(*) FROM sign_in_record")
    suspend fun count(): Long

    @Query("SELECT * FROM sign_in_record WHERE sign_in_time_mill = :time LIMIT 1")
    fun observeByTime(time: Long): Flow<SignInRecord?>

    /**
     * Returns the number of rows changed, which is 0 when no record has that time.
     */
    @Query("UPDATE sign_in_record SET is_sign_in = :isSignIn WHERE sign_in_time_mill = :time")
    suspend fun updateSignInStatus(time: Long, isSignIn: Boolean): Int

    @Query("SELECT COUNT(*) FROM sign_in_record WHERE is_sign_in = 1")
    suspend fun countSignedIn(): Long

    @Query("SELECT * FROM sign_in_record ORDER BY sign_in_time_mill ASC")
    fun getAll(): Flow<List<SignInRecord>>
}
