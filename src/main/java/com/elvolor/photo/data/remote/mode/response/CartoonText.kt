/*
 * Gson-mapped cartoon item text: album, title and a photo type string that marks VIP entries.
 */
package com.elvolor.photo.data.remote.mode.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CartoonText(
    @SerializedName("album")
    val album: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("photo_type")
    val photo_type: String = "",
) : Serializable{
    /**
     * A case-sensitive substring test, so "svip" matches but "VIP" does not.
     */
    fun isVipType():Boolean{
        return photo_type.contains("vip")
    }
}
