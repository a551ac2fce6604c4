/*
 * Builds a locale and client descriptor and encodes it as plain URL-safe Base64 JSON, with no
 * encryption step, unlike DeviceGraphics.
 */
package com.elvolor.photo.data.remote.mode.param

import com.elvolor.photo.AppConfig
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import crypto.Base64Codec
import java.io.Serializable

/**
 * country and lang have no defaults, so callers must supply them; the other fields fall back to
 * fixed values or the app version code.
 */
data class DeviceIntegrated(
    @SerializedName("country") val country: String,
    @SerializedName("lang") val lang: String,
    @SerializedName("app_version") val app_version: Int = AppConfig.instance.versionCode,
    @SerializedName("platform") val platform: Int = 1,
    @SerializedName("user_type") val user_type: Int = 1,
    @SerializedName("sub_type") val sub_type: Int = 2,
) : Serializable {
    companion object {
        fun default(): DeviceIntegrated {
            return DeviceIntegrated(
                country = AppConfig.instance.countryCode,
                lang = AppConfig.instance.saveLanguage()
            )
        }

        fun deviceParam(): String {
            // Builds the same instance default() returns, from AppConfig's country code and saved
            // language.
            val defaultInstance = DeviceIntegrated(
                country = AppConfig.instance.countryCode,
                lang = AppConfig.instance.saveLanguage()
            )
            val json = Gson().toJson(defaultInstance)
            return Base64Codec.encodeBase64URLSafeString(json.toByteArray(charset = Charsets.UTF_8))

        }
    }
}
