/*
 * Gson-mapped request body asking about a queued graphics task by its type code and task ID.
 */
package com.elvolor.photo.data.remote.mode.param

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ParamGraphicsQueueQuery(
    /** 任务类型 */
    @SerializedName("graphics_type")
    val graphics_type: Int,
    /** 任务ID */
    @SerializedName("task_id")
    val task_id: Long,
) : Serializable {
    companion object {
        /**
         * Copies the enum's code; for example, CARTOON yields graphics_type 34.
         */
        fun fromQueueType(queueTypes: QueueTypes, taskId: Long) =
            ParamGraphicsQueueQuery(queueTypes.type, taskId)
    }
}
