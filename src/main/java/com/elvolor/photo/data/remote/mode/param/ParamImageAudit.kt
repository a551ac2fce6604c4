/*
 * Request body holding one image URL, keyed by field name.
 */
package com.elvolor.photo.data.remote.mode.param

import java.io.Serializable

data class ParamImageAudit(
    val url: String,
) : Serializable
