/*
 * Wraps one advice string from the JSON, meant to be compared against the PASS, REVIEW and BLOCK
 * constants.
 */
package com.elvolor.photo.data.remote.mode.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RespImgAudit(
    @SerializedName("comprehensive_advice") val comprehensive_advice: String,
) : Serializable {
    companion object {
        const val PASS = "pass"
        const val REVIEW = "review"
        const val BLOCK = "block"
    }
}
