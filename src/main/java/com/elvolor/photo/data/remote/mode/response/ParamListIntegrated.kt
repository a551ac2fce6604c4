/*
 * Gson-serializable parameters for a paged list request about one uid. Every field except uid has
 * a default value.
 */
package com.elvolor.photo.data.remote.mode.response

import com.elvolor.photo.data.remote.mode.param.DeviceIntegrated
import com.elvolor.photo.utils.AndroidUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Kotlin evaluates omitted defaults on each constructor call, so every instance calls
 * DeviceIntegrated.default() and AndroidUtils.getAndroidId() afresh.
 */
data class ParamListIntegrated(
    @SerializedName("device") val device: DeviceIntegrated = DeviceIntegrated.default(),
    @SerializedName("uid") val uid: Long,
    @SerializedName("phone_id") val phone_id: String = AndroidUtils.getAndroidId(),
    @SerializedName("page") val page: Int = 1,
    @SerializedName("page_size") val page_size: Int = 1000,
) : Serializable
