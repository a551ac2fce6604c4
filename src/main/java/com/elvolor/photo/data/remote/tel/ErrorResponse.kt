/*
 * Wraps the error_result object that Gson reads from a failed response body.
 */
package com.elvolor.photo.data.remote.tel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ErrorResponse(
    @SerializedName(value = "error_result")
    val errorResult:ErrorResult
):Serializable
