/*
 * Module entry from JSON: numeric id, string module id, name, type and child categories.
 */
package com.elvolor.photo.data.remote.mode.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RespMain(
    @SerializedName("id") val id: Long,
    @SerializedName("module_id") val moduleId: String,
    @SerializedName("module_name") val module_name: String,
    @SerializedName("module_type") val module_type: Int,
    @SerializedName("child_list") val child_list: List<RespMainCategory>?,
) : Serializable
