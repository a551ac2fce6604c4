/*
 * Models one node of a tree decoded by Gson: ids, a name, type and sort integers, optional text
 * and URL strings, and child_list nesting more nodes of this same type.
 */
package com.elvolor.photo.data.remote.mode.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * No parameter has a default, so Gson builds instances without running a constructor, and a
 * missing key can leave even non-null fields such as module_name holding null.
 */
data class SubModuleResult(
    @SerializedName("id")
    val id: Long,
    @SerializedName("parent_id")
    val parent_id: Long,
    @SerializedName("product_info_id")
    val product_info_id: Int,
    @SerializedName("module_id")
    val module_id: String,
    @SerializedName("module_name")
    val module_name: String,
    @SerializedName("module_type")
    val module_type: Int,
    @SerializedName("content")
    val content: String?,
    @SerializedName("other_languages_content")
    val other_languages_content: String?,
    @SerializedName("country_img")
    val country_img: String?,
    @SerializedName("img_url")
    val img_url: String?,
    @SerializedName("video_url")
    val video_url: String?,
    @SerializedName("other_url")
    val other_url: String?,
    @SerializedName("text1")
    val text1: String?,
    @SerializedName("sort")
    val sort: Int,
    @SerializedName("child_list")
    val child_list: MutableList<SubModuleResult>?,
) : Serializable
