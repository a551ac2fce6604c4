/*
 * Holds an error code and message, both defaulting to empty when constructed without arguments.
 */
package com.elvolor.photo.data.remote.tel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ErrorResult(
    @SerializedName("error_code")
    val error_code:String = "",
    @SerializedName("error_msg")
    val error_msg:String = ""
):Serializable
