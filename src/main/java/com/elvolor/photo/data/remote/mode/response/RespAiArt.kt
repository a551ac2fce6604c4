/*
 * Gson maps the snake_case JSON keys onto these fields; every field has a default value.
 */
package com.elvolor.photo.data.remote.mode.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RespAiArt(
    @SerializedName("request_id") val requestId: String = "",
    @SerializedName("result_url") val url: String = "",
    @SerializedName("seed") val seed: Long = 0,
) : Serializable
