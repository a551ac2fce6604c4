/*
 * Describes the calling device in request bodies. createDevice fills in the Android ID, the locale
 * language and country, and a fixed version number, and leaves the other string fields empty until
 * callers set them.
 */
package com.elvolor.photo.data.remote.tel

import com.elvolor.photo.utils.AndroidUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale

class DeviceSub : Serializable{
    companion object {
        @JvmStatic
        fun createDevice(): DeviceSub {
            val instance = DeviceSub()
            instance.did = AndroidUtils.getAndroidId()
            instance.lang = Locale.getDefault().language.lowercase(Locale.ROOT)
            instance.country = Locale.getDefault().country.uppercase(Locale.ROOT)
            instance.app_version_number = 14
            return instance
        }
    }
    @SerializedName(value = "app_version_number")
    var app_version_number:Int = 0
    @SerializedName(value = "did")
    var did:String = ""
    @SerializedName(value = "dtype")
    val dtype:Int = 0x1
    @SerializedName(value = "lang")
    var lang:String=""
    @SerializedName(value = "country")
    var country:String=""
    @SerializedName(value = "country_sim")
    var country_sim:String = ""
    @SerializedName(value = "net_type")
    var net_type:String = ""
    @SerializedName(value = "channel")
    var channel:String = ""
    @SerializedName(value = "phone_model")
    var phone_model:String = ""
    @SerializedName(value = "app_version_name")
    var app_version_name:String = ""
    @SerializedName(value = "system_version_name")
    var system_version_name:String = ""
}
