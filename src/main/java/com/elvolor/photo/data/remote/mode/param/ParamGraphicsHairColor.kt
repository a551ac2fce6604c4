/*
 * Serializable hair-colour job parameters, written to JSON under the annotated keys, with async
 * set to 1 by default.
 */
package com.elvolor.photo.data.remote.mode.param

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The image URL, style code and all four ratio values must be given; async, model_version and
 * gen_mask default to 1, 1 and 0.
 */
data class ParamGraphicsHairColor(
    @SerializedName("image_url")
    val imgUrl: String,
    @SerializedName("style_code")
    val style_code: String,
    @SerializedName("async")
    val async: Int = 1,
    @SerializedName("model_version")
    val model_version: Int = 1,
    @SerializedName("h_ratio")
    val h_ratio: Float,
    @SerializedName("s_ratio")
    val s_ratio: Float,
    @SerializedName("v_ratio")
    val v_ratio: Float,
    @SerializedName("v_divisor")
    val v_divisor: Float,
    @SerializedName("gen_mask")
    val gen_mask: Int = 0,
):Serializable
