/*
 * Request body for phone-number registration, mapped to JSON keys by Gson annotations; only device
 * and phone number must be passed, while the rest default to null or false.
 */
package com.elvolor.photo.data.remote.tel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RegistrationRequestBody(
        @SerializedName("device")
        val device: DeviceSub?,
        @SerializedName("phonenumber")
        val phonenumber: String?,
        @SerializedName("password")
        val password: String? = null,
        @SerializedName("visitor_id")
        val visitor_id: String? = null,
        @SerializedName("ensure_visitor_convert")
        val ensure_visitor_convert: Boolean = false) : Serializable
