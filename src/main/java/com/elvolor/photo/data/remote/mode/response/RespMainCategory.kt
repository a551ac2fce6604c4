/*
 * Holds one category record that Gson parses from server JSON, with each snake_case key mapped by
 * @SerializedName and an optional child_list of RespMainStyle entries. The text1 field carries a
 * nested JSON string, and cartoonTitle decodes it into a CartoonText. usageCount has no
 * annotation, so Gson matches it by its property name.
 */
package com.elvolor.photo.data.remote.mode.response

import com.elvolor.photo.utils.AppLogger
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RespMainCategory(
    @SerializedName(value = "id")
    val id: Long,
    @SerializedName(value = "module_id")
    val moduleId: String,
    @SerializedName(value = "module_name")
    val module_name: String,
    @SerializedName(value = "module_type")
    val module_type: Int,
    @SerializedName(value = "content")
    val content: String?,
    @SerializedName(value = "text1")
    val text1: String?,
    @SerializedName(value = "img_url")
    val img_url: String?,
    @SerializedName(value = "other_url")
    val other_url: String?,
    @SerializedName(value = "sort")
    val sort: Int?,
    @SerializedName(value = "other_languages_content")
    val other_languages_content: String?,
    @SerializedName(value = "child_list")
    val child_list: List<RespMainStyle>?,

    var usageCount: Long

) : Serializable {
    /**
     * A fresh Gson decodes text1 again on every access, and the result is never cached. Any parse
     * exception is logged under TAG and replaced by a default CartoonText.
     */
    val cartoonTitle: CartoonText
        get() {
            return try {
                val gson = Gson()
                gson.fromJson(text1, CartoonText::class.java)
            } catch (e: Exception) {
                AppLogger.errorWithTag(TAG, "getCartoonTitle:${text1},${e.message}")
                e.printStackTrace()
                CartoonText()
            }
        }

    companion object {
        const val TAG = "RespMainCategory"
    }
}
