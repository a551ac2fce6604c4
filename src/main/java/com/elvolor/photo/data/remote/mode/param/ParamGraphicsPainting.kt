/*
 * Painting job parameters: an image URL plus an IntArray style list, serialized under the
 * annotated keys.
 */
package com.elvolor.photo.data.remote.mode.param

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ParamGraphicsPainting(
    @SerializedName("async")
    val async: Int = 0,
    @SerializedName("style_list")
    val style_list: IntArray,
    @SerializedName("image_url")
    val imgUrl: String
): Serializable
