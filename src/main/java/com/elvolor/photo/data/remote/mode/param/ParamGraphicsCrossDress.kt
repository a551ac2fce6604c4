/*
 * Serializable parameters for a cross-dress job, sent as JSON under the annotated key names.
 */
package com.elvolor.photo.data.remote.mode.param

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only imgUrl and style_url are required; the other fields have defaults.
 */
data class ParamGraphicsCrossDress(
    @SerializedName("image_url")
    val imgUrl: String,
    @SerializedName("style_url")
    val style_url: String,
    @SerializedName("async")
    val async: Int = 0,
    @SerializedName("baseimg_strength")
    val baseimg_strength: Float = 0.4f,
    @SerializedName("denoising_strength")
    val denoising_strength: Float = 0.2f,
):Serializable
