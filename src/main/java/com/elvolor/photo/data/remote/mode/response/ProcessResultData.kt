/*
 * Payload read from ProcessResult's data object, holding only the result_url string.
 */
package com.elvolor.photo.data.remote.mode.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProcessResultData(
    @SerializedName("result_url") val resultUrl: String,
) : Serializable
