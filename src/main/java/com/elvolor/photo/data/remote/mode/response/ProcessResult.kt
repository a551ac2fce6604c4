/*
 * Response wrapper that pairs an error_code with a ProcessResultData payload, mapped by Gson.
 */
package com.elvolor.photo.data.remote.mode.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProcessResult(
    @SerializedName("error_code") val errorCode: Int,
    @SerializedName("data") val data: ProcessResultData
) : Serializable
