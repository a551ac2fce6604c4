/*
 * Reply carrying a request id and a result URL, both defaulting to empty strings.
 */
package com.elvolor.photo.data.remote.mode.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RespHairColor(
    @SerializedName("request_id") val requestId: String = "",
    @SerializedName("result_url") val url: String = "",
) : Serializable
