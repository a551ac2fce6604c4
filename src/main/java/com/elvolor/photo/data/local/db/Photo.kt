/*
 * One row of the headPortraits table; Serializable lets whole rows be passed around.
 */
package com.elvolor.photo.data.local.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.elvolor.photo.data.ETHNICITY
import java.io.Serializable

/**
 * Leaving id at 0 lets Room assign the autoincrement key on insert.
 */
@Entity(tableName = "headPortraits")
data class Photo constructor(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    val ethnicity:String = ETHNICITY.OTHERS.id,
    val age: Int = 0,
    val gender: String,
    val selectedGender: String,
    val ossObjectName: String,
): Serializable {
    companion object
}
