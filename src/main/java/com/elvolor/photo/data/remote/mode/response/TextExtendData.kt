/*
 * Holds a photo type string plus four float factors decoded from JSON, each falling back to its
 * default when the key is absent.
 */
package com.elvolor.photo.data.remote.mode.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TextExtendData(
    // 图片类型：free（免费）/ vip（会员）
    @SerializedName("photo_type")
    val photoType: String = "free",
    
    @SerializedName("h_ratio")
    val hRatio: Float = 1.0f,
    
    @SerializedName("s_ratio")
    val sRatio: Float = 1.0f,
    
    @SerializedName("v_ratio")
    val vRatio: Float = 0.1f,
    
    @SerializedName("v_divisor")
    val vDivisor: Float = 1.0f
) : Serializable {
    /**
     * photoType defaults to "free", so an instance built without that key holds TYPE_FREE.
     */
    companion object {
        const val TYPE_FREE = "free"
        const val TYPE_VIP = "vip"
    }
}
