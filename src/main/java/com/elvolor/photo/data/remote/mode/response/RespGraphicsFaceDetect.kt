/*
 * Reply holding an output string and request id, named exactly as the JSON keys.
 */
package com.elvolor.photo.data.remote.mode.response

import java.io.Serializable

data class RespGraphicsFaceDetect(
    val output: String,
    val request_id: String,
) : Serializable
