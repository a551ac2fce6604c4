/*
 * Holds package, version and device identity fields, serialised under snake_case keys;
 * defaultInstance() fills all of them from AppConfig and AndroidUtils.
 */
package com.elvolor.photo.data.remote.mode.param

import com.elvolor.photo.AppConfig
import com.elvolor.photo.utils.AndroidUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * pkgName and product_name both default to the same app package value.
 */
data class DeviceXKey(
    @SerializedName("package_name") val pkgName: String = AppConfig.instance.appPackage,
    @SerializedName("package_version") val version_number: Int = AppConfig.instance.versionCode,
    @SerializedName("product_name") val product_name: String = AppConfig.instance.appPackage,
    @SerializedName("device_id") val device_id: String = AndroidUtils.androidId,
) : Serializable {
    companion object {
        fun defaultInstance(): DeviceXKey {
            return DeviceXKey()
        }
    }
}
