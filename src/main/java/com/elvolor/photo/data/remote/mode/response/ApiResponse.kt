/*
 * Generic reply envelope that pairs an error code and message with a payload read from the JSON
 * "data" key.
 */
package com.elvolor.photo.data.remote.mode.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ApiResponse<T>(
    @SerializedName("error_code")
    val code: Int = 0,
    @SerializedName("error_message")
    val message: String = "",
    @SerializedName("data")
    val data: T,
) : Serializable {
    /**
     * Quotes the message so that empty text still shows.
     */
    override fun toString(): String {
        return "ApiResponse(code=$code, message='$message', data=$data)"
    }
}
