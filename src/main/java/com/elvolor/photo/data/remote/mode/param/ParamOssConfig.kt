/*
 * Request body naming a storage bucket and cloud provider, sent along with a device key object.
 */
package com.elvolor.photo.data.remote.mode.param

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ParamOssConfig(
    @SerializedName("bucket_name")
    val bucket_name: String,
    @SerializedName("cloud_provider")
    val cloud_provider: String,
    @SerializedName("device")
    val device: DeviceXKey,
) : Serializable
