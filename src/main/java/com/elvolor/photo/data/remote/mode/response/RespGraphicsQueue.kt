/*
 * Describes a graphics task's queue position, wait time and status, plus a raw process result
 * string and an optional parsed ProcessResult.
 */
package com.elvolor.photo.data.remote.mode.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RespGraphicsQueue(
    @SerializedName("task_id") val taskId: Long,
    @SerializedName("graphics_type") val graphicsType: Int,
    @SerializedName("status") val status: Int,
    @SerializedName("queue_num") val queueNum: Int,
    @SerializedName("queue_time") val queueTime: Int,
    @SerializedName("process_result") val processResult: String,
    ) : Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it; it
     * starts null.
     */
    var urlData: ProcessResult? = null

    /** Queued or processing (status 0, 1, 2 or 5); any other status has ended. */
    val pending: Boolean get() = status in listOf(0, 1, 2, 5)
}
