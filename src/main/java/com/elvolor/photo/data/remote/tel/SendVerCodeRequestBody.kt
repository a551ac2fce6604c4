/*
 * Request body asking for a verification code for a phone number; the ActionType code type must be
 * given, while template_sign defaults to null.
 */
package com.elvolor.photo.data.remote.tel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SendVerCodeRequestBody(
        @SerializedName("device")
        val device: DeviceSub?,
        @SerializedName("phonenumber")
        val phonenumber: String?,
        @SerializedName("template_sign")
        val template_sign: String? = null,
        @SerializedName("verification_code_type")
        val verification_code_type: ActionType) : Serializable
