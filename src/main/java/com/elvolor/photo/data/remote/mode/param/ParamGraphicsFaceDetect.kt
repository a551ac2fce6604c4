/*
 * Face-detect job parameters; without @SerializedName, Gson uses the property names themselves as
 * JSON keys.
 */
package com.elvolor.photo.data.remote.mode.param

import java.io.Serializable

data class ParamGraphicsFaceDetect(
        val img_url: String,
        val box_only: Boolean = false,
        val async: Int = 0,
        val version: Int = 2
): Serializable
