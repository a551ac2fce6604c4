package com.elvolor.photo.ui.redeem

import android.content.Context
import com.elvolor.photo.data.local.db.AppDatabase

/**
 * 更多金币任务
 */
suspend fun moreGoldTask(ctx: Context) =
    AppDatabase.getDatabase(ctx).taskDao.findByTaskName("take_gold")
