/*
 * Polls the repository for a queued task's status until it finishes, fails or reports no remaining
 * queue time.
 */
package com.elvolor.photo.ui.faceshape.viewmodel

import com.elvolor.photo.data.Repository
import com.elvolor.photo.data.remote.mode.param.QueueTypes
import com.elvolor.photo.utils.AppLogger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlin.math.min

suspend fun FaceShapeActivityVM.queryCrossDressResult(queueTypes: QueueTypes, taskId: Long, delayTime: Long): String? {
    // The first wait is capped at 5000 ms, so a delayTime of 12000 waits only 5 s.
    delay(min(delayTime, 5000L))
    return try {
        var queueResult = Repository.crossDressQueryT(queueTypes, taskId).first()
        while (true) {
            when (queueResult.status) {
                // Statuses 0, 1, 2 and 5 keep polling; a non-positive queueTime returns null.
                0, 1, 2, 5 -> {
                    if (queueResult.queueTime <= 0) return null

                    AppLogger.infoWithTag("queryCrossDressResult", "查询结果: $queueResult")
                    AppLogger.infoWithTag("queryCrossDressResult", "queueTime=${queueResult.queueTime} ; taskId=$taskId")

                    // A queueTime of 3 waits 3000 ms, while 8 is capped at 5000 ms.
                    delay(
                        if (queueResult.queueTime > 5)
                            //max 5 seconds
                            5000L else queueResult.queueTime * 1000L
                    )

                    queueResult = Repository.crossDressQueryT(queueTypes, taskId).first()
                }

                // Status 3 returns the result URL, which is null if urlData or data is missing.
                3 -> return queueResult.urlData?.data?.resultUrl
                else -> return null
            }
        }
        @Suppress("UNREACHABLE_CODE")
        null
    } catch (e: Exception) {
        null
    }
}
