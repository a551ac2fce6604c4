package com.elvolor.photo.data.local.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 每日签到记录
 *
 * @param signInTimeMill 当天零点时间，也是主键
 * @param isSignIn 是否已签到
 * @param award 当天签到奖励金币
 */
@Entity(tableName = "sign_in_record")
data class SignInRecord(
    @PrimaryKey @ColumnInfo(name = "sign_in_time_mill") val signInTimeMill: Long,
    @ColumnInfo(name = "is_sign_in") val isSignIn: Boolean,
    @ColumnInfo(name = "award") val award: Long,
) {
    // The readers name the same three columns in their own words.
    val dayIndex get() = signInTimeMill
    val dateMillis get() = signInTimeMill
    val signTime get() = signInTimeMill
    val isSigned get() = isSignIn
    val isClaimed get() = isSignIn
    val gold get() = award
    val reward get() = award
}
