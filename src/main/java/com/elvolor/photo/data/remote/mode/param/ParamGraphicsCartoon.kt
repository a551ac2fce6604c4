/*
 * Request body that pairs an image URL with a style URL sent under the key style; the video fields
 * default to null, which Gson leaves out of its output by default.
 */
package com.elvolor.photo.data.remote.mode.param

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ParamGraphicsCartoon(
    @SerializedName("image_url")
    val imgUrl: String,
    @SerializedName("style")
    val style_url: String,
    @SerializedName("async")
    val async: Int = 0,
    @SerializedName("video_fps")
    val video_fps: Int? = null,
    @SerializedName("video_duration")
    val video_duration: Int? = null,
) : Serializable
