/*
 * A response carrying an error result plus the existing flag; both fields are non-nullable in
 * Kotlin.
 */
package com.elvolor.photo.data.remote.tel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExistingResponseBody(
    @SerializedName(value = "error_result")
    val errorResult: ErrorResult,
    @SerializedName(value = "existing")
    val existing: Boolean
):Serializable
