/*
 * A request body sending a refresh token together with required, non-null device data.
 */
package com.elvolor.photo.data.remote.tel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ParamRefresh(
    @SerializedName(value = "device")
    val device:DeviceSub,
    @SerializedName(value = "refresh_token")
    val refresh_token: String
):Serializable
