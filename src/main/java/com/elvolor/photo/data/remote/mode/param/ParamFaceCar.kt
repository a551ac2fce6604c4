/*
 * Request body that sends one image URL and a single integer style, with async defaulting to 0.
 */
package com.elvolor.photo.data.remote.mode.param

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ParamFaceCar(
    @SerializedName("image_url")
    val imgUrl: String,
    @SerializedName("style")
    val style: Int,
    @SerializedName("async")
    val async: Int = 0
) : Serializable
