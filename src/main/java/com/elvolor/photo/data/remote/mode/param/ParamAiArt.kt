/*
 * Request body that pairs an image URL with an array of style ids for Gson; async defaults to 0.
 */
package com.elvolor.photo.data.remote.mode.param

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ParamAiArt(
    @SerializedName("image_url")
    val imgUrl: String,
    @SerializedName("style_list")
    val style: IntArray,
    @SerializedName("async")
    val async: Int = 0
) : Serializable
