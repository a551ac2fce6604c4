/*
 * Room access to the headPortraits table: read all rows or one by id, insert returning the row id,
 * update or delete by entity, and delete many by id.
 */
package com.elvolor.photo.data.local.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface PhotoDao {
    @Query("SELECT * FROM headPortraits")
    suspend fun getAllPhotos(): List<Photo>

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM headPortraits WHERE id = :id LIMIT 1")
    suspend fun getPhoto(id: Long): Photo?

    @Insert
    suspend fun insertPhoto(photo: Photo): Long

    @Update
    suspend fun updatePhoto(photo: Photo)

    @Delete
    suspend fun deletePhoto(photo: Photo)

    @Query("DELETE FROM headPortraits WHERE id IN (:ids)")
    suspend fun deletePhotos(ids: List<Long>)
}
