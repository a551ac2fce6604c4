package com.elvolor.photo.ui.redeem

/**
 * One entry of taskListFlow; gold is a String, not a number.
 */
data class MyTaskData(
    val taskName: String,//任务名字
    val completeTimes: Int,//完成任务次数
    val imgResId: Int,//图标
    val titleResId: Int,//标题
    val content: String, //内容
    val gold: String,//奖励
    val isFinish: Boolean,//是否完成任务
)
