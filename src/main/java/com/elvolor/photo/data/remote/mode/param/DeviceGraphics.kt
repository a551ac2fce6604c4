/*
 * Describes the device and app as a JSON-serialisable record and turns a default instance into a
 * DES-encrypted, URL-safe Base64 request parameter.
 */
package com.elvolor.photo.data.remote.mode.param

import com.elvolor.photo.AppConfig
import com.elvolor.photo.utils.AndroidUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import crypto.Base64Codec
import crypto.DesCipher
import java.io.Serializable

/**
 * Every default is read from AppConfig or AndroidUtils when an instance is built, so a no-argument
 * instance reflects the current device and network state.
 */
data class DeviceGraphics(
    @SerializedName("pkgname") val pkgName: String = AppConfig.instance.appPackage,
    @SerializedName("version_number") val version_number: Int = AppConfig.instance.versionCode,
    @SerializedName("type") val type: Int = 1,
    @SerializedName("phone_model") val phone_model: String = AppConfig.instance.deviceModel,
    @SerializedName("net_type") val net_type: String = AppConfig.instance.networkType(),
    @SerializedName("device_id") val device_id: String = AndroidUtils.androidId,
) : Serializable {
    companion object {
        /**
         * 默认实例的 JSON，加密后以 URL 安全的 Base64 返回
         */
        fun deviceParam(): String {
            val defaultInstance = DeviceGraphics()
            val json = Gson().toJson(defaultInstance)
            // The UTF-8 JSON bytes are encrypted with a key built from a fixed Base64 value
            // embedded here.
            val decode = DesCipher.encrypt(
                json.toByteArray(charset = Charsets.UTF_8),
                DesCipher.keyFrom(
                    Base64Codec.decode("QXJnN0gxZ0ozMmRLWlJSU0pBQUZ2ZDlO")
                )
            )
            // URL-safe Base64 keeps the encrypted bytes free of the + and / characters.
            return Base64Codec.encodeBase64URLSafeString(decode)
        }
    }
}
