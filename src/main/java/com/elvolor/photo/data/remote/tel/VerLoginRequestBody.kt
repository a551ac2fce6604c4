/*
 * Holds the JSON request body for a phone-number login, pairing device details with optional
 * visitor flags; Gson maps each property to its snake_case key.
 */
package com.elvolor.photo.data.remote.tel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only device and phonenumber lack defaults; with default Gson settings, null visitor_id and
 * ensure_visitor_convert are left out of the JSON.
 */
data class VerLoginRequestBody(
    @SerializedName("device")
    val device: DeviceSub?,
    @SerializedName("phonenumber")
    val phonenumber: String?,
    @SerializedName("auto_register")
    val auto_register: Boolean? = false,
    @SerializedName("visitor_id")
    val visitor_id: String? = null,
    @SerializedName("ensure_visitor_convert")
    val ensure_visitor_convert: Boolean? = null
) : Serializable
