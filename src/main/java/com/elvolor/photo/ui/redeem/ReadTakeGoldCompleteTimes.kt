/*
 * Fetches the take_gold task through the database's task DAO; a missing task counts as zero
 * completions.
 */
package com.elvolor.photo.ui.redeem

import android.content.Context
import com.elvolor.photo.data.local.db.AppDatabase

suspend fun readTakeGoldCompleteTimes(context: Context): Int {
    val task = AppDatabase.getInstance(context).getTaskDao().getTask("take_gold")
    return task?.completeTimes ?: 0
}
