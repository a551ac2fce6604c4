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
     * Outside the constructor, so equals, hashCode, copy and toString ignore this value.
     */
    var urlData: ProcessResult? = null
}
