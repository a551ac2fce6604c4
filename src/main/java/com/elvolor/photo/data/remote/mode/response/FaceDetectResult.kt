/*
 * Face-detection response: an error code and message, plus face box and attribute lists that stay
 * null when the data omits them.
 */
package com.elvolor.photo.data.remote.mode.response

import java.io.Serializable

data class FaceDetectResult(
    val errcode: Int,
    val errmsg: String,
    val coords: List<FaceCoord>? = null,
    val attrs: List<FaceDetectAttribute>? = null

) : Serializable {

    /**
     * One face box, given by position x, y and size w, h.
     */
    data class FaceCoord(
        val x: Int,
        val y: Int,
        val w: Int,
        val h: Int,
    ) : Serializable

    data class FaceDetectAttribute(
        val ethnicity: String,
        val age: Int,
        val gender: String,
        val real_person_prob: Float
    ) : Serializable

}
