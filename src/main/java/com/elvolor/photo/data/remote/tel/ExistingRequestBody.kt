/*
 * Pairs a phone number with optional device data, serialized under the device and phonenumber
 * keys.
 */
package com.elvolor.photo.data.remote.tel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExistingRequestBody(
    @SerializedName("device")
    val device: DeviceSub?,
    @SerializedName("phonenumber")
    val phonenumber:String
):Serializable
