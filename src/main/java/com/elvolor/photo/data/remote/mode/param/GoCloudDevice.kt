/*
 * Builds the app and device description sent with requests: each field defaults to a value from
 * AppConfig or AndroidUtils when an instance is created, and deviceParam encodes a fresh instance
 * as JSON, then as URL-safe Base64.
 */
package com.elvolor.photo.data.remote.mode.param

import crypto.Base64Codec
import com.elvolor.photo.AppConfig
import com.elvolor.photo.utils.AndroidUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GoCloudDevice(
    @SerializedName("pkg_name")
    val pkg_name: String = AppConfig.instance.getAppPackage(),

    @SerializedName("version_number")
    val version_number: Int = AppConfig.instance.getVersionCode(),

    @SerializedName("type")
    val type: Int = 1,

    @SerializedName("phone_model")
    val phone_model: String = AppConfig.instance.getDeviceModel(),

    @SerializedName("net_type")
    val net_type: String = AppConfig.instance.getNetworkType(),

    @SerializedName("device_id")
    val device_id: String = AndroidUtils.getAndroidId(),

    @SerializedName("lang")
    val lang: String = AppConfig.instance.saveLanguage(),

    @SerializedName("country")
    val country: String = AppConfig.instance.getCountryCode(),


    ) : Serializable {
    companion object {
        fun deviceParam(): String {
            // A new instance on each call reads every default again, so values such as network
            // type and language reflect the moment of the call.
            val data = Gson().toJson(GoCloudDevice())
            // Kotlin's toByteArray encodes the JSON text as UTF-8 bytes.
            return Base64Codec.encodeBase64URLSafeString(data.toByteArray())
        }
    }
}
