/*
 * Holds one style entry of a category's child_list, mapped from server JSON by Gson. It also
 * carries two local File references, which Gson handles under their property names when the
 * companion helpers round-trip the object. extendData decodes the nested JSON in text1.
 */
package com.elvolor.photo.data.remote.mode.response

import com.elvolor.photo.utils.AppLogger
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.File
import java.io.Serializable

data class RespMainStyle(
    @SerializedName(value = "id")
    val id: Long,
    @SerializedName(value = "module_id")
    val moduleId: String,
    @SerializedName(value = "module_name")
    val module_name: String,
    @SerializedName(value = "content")
    val content: String?,
    @SerializedName(value = "module_type")
    val module_type: Int,
    @SerializedName(value = "img_url")
    val img_url: String?,
    @SerializedName(value = "text1")
    val text1: String?,

    /**
     * 处理结果文件
     */
    var resultFile: File?,

    /**
     * 原图文件
     */
    var originalImageFile: File? = null,
    ) : Serializable {

    companion object {
        /**
         * Both helpers use the same field mapping, so toJson3 output parses back with fromJson3.
         */
        fun fromJson3(json: String): RespMainStyle {
            val gson = Gson()
            return gson.fromJson(json, RespMainStyle::class.java)
        }

        fun toJson3(photoWrap: RespMainStyle): String {
            val gson = Gson()
            return gson.toJson(photoWrap)
        }

    }

    val extendData: TextExtendData
        get() {
            // The default is built first, so an empty text1, or a parse failure that is logged but
            // not rethrown, still returns a usable object.
            var extendData = TextExtendData()
            try {
                if (!text1.isNullOrEmpty()) {
                    val gson = Gson()
                    extendData = gson.fromJson(text1, TextExtendData::class.java)
                }

            } catch (e: Exception) {
                AppLogger.errorWithTag("RespMainStyle", "getExtendData catch: ${e.message}")
            }
            return extendData
        }
}
