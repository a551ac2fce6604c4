/*
 * Room access to result_info: one row by folderName, all rows, insert returning the row id, and
 * update by entity.
 */
package com.elvolor.photo.data.local.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface ResultInfoDao {
    /**
     * Not suspending, so it blocks the calling thread.
     */
    @Query("SELECT * FROM result_info WHERE folderName = :name LIMIT 1")
    fun getResultInfo(name: String): ResultInfo?

    @Query("SELECT * FROM result_info")
    suspend fun getAllResultInfos(): List<ResultInfo>

    @Insert
    suspend fun insertResultInfo(resultInfo: ResultInfo): Long

    @Update
    suspend fun updateResultInfo(resultInfo: ResultInfo)
}
