package com.elvolor.photo.data.local.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 任务状态
 *
 * @param taskName  任务名字
 * @param completeTimes 完成次数
 * @param insertTime  插入数据库时间
 * @param updateTimeMill 上一次完成任务的时间
 * @param orderId  排序编号
 * @param isHide 是否隐藏
 * @param showCountdownTimeMill 任务开始前的显示时间
 *
 */
@Entity(tableName = "m_task")
data class MTask(
    @PrimaryKey @ColumnInfo(name = "task_name") var taskName: String,
    @ColumnInfo(name = "complete_times") var completeTimes: Int,
    @ColumnInfo(name = "insert_time") val insertTime: Long,
    @ColumnInfo(name = "update_time_mill") var updateTimeMill: Long,
    @ColumnInfo(name = "order_id") var orderId: Int,
    @ColumnInfo(name = "is_hide") var isHide: Boolean,
    @ColumnInfo(name = "show_countdown_time_mill") var showCountdownTimeMill: Long,
) {
    /**
     * Lists all seven fields by hand, so a newly added column only shows up in logs once it is
     * added here too.
     */
    override fun toString(): String {
        return "MTask(taskName=$taskName, completeTimes=$completeTimes, insertTime=$insertTime, updateTimeMill=$updateTimeMill, orderId=$orderId, isHide=$isHide, showCountDownTimeMill=$showCountdownTimeMill)"
    }

    companion object
}
