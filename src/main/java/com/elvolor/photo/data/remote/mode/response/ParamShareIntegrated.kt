/*
 * Gson-serializable parameters for a share request naming one cid. Device and phone_id are filled
 * in when they are omitted.
 */
package com.elvolor.photo.data.remote.mode.response

import com.elvolor.photo.data.remote.mode.param.DeviceIntegrated
import com.elvolor.photo.utils.AndroidUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only cid must be passed; its defaults are computed again for each instance.
 */
data class ParamShareIntegrated(
    @SerializedName("device") val device: DeviceIntegrated = DeviceIntegrated.default(),
    @SerializedName("cid") val cid: Long,
    @SerializedName("phone_id") val phone_id: String = AndroidUtils.getAndroidId(),
) : Serializable
