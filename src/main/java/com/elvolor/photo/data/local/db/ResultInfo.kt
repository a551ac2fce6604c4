/*
 * One result_info row pairing a folderName with an avatarId; leaving id at 0 lets Room assign the
 * key.
 */
package com.elvolor.photo.data.local.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "result_info")
data class ResultInfo(
    @PrimaryKey(autoGenerate = true)
    val id:Long = 0L,
    val folderName:String,
    val avatarId:Long,
): Serializable {
    companion object
}
