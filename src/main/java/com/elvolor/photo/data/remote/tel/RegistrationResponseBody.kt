/*
 * Registration response pairing an error result with a token, both read by Gson from their JSON
 * keys.
 */
package com.elvolor.photo.data.remote.tel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RegistrationResponseBody(
        @SerializedName("error_result")
        val errorResult: ErrorResult,
        @SerializedName("token")
        val token: TelToken
) : Serializable
