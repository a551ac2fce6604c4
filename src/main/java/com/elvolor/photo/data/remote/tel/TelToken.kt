/*
 * Access and refresh token pair from registration; expiredIn is read as an integer from the JSON
 * key expired_in.
 */
package com.elvolor.photo.data.remote.tel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TelToken(
        @SerializedName("access_token")
        val accessToken: String,
        @SerializedName("expired_in")
        val expiredIn: Int,
        @SerializedName("refresh_token")
        val refreshToken: String) : Serializable
