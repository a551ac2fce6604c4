/*
 * Carries an error result plus a standard phone number and a verification code prefix, both
 * strings defaulting to empty in the constructor.
 */
package com.elvolor.photo.data.remote.tel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PhoneVerificationResponse(
    @SerializedName(value = "error_result")
    val errorResult:ErrorResult,
    @SerializedName(value = "standard_phone_number")
    val standard_phone_number:String = "",
    @SerializedName(value = "verification_code_prefix")
    val verification_code_prefix:String = ""
):Serializable
