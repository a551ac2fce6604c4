/*
 * Face-swap response: Gson maps snake_case JSON names onto these fields, and each has an
 * empty-string default.
 */
package com.elvolor.photo.data.remote.mode.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FaceSwapResult(
    @SerializedName("request_id")
    val requestId: String = "",
    @SerializedName("result_url")
    val url: String = "",
    @SerializedName("animal")
    val animal: String = ""
) : Serializable
