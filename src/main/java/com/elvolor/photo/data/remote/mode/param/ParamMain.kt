/*
 * Request body pairing device details with product and module IDs, each under its snake_case JSON
 * key.
 */
package com.elvolor.photo.data.remote.mode.param

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ParamMain(
    @SerializedName("device")
    val device: DeviceIntegrated,
    /** 产品ID */
    @SerializedName("product_id")
    val product_id: String,
    /** 模块 ID */
    @SerializedName("module_id")
    val module_id: String,
) : Serializable
