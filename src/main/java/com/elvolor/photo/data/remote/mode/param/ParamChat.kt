/*
 * Chat request body holding the message history plus user, streaming, provider and model settings;
 * fields without SerializedName use their Kotlin names as JSON keys.
 */
package com.elvolor.photo.data.remote.mode.param

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ParamChat(
    val messages: List<Message>,
    val user_id: String,
    val stream: Boolean,
    val provider: Int,
    val model: String
) : Serializable {
    data class Message(
        @SerializedName("role")
        val role: String,
        @SerializedName("content")
        val content: String,
        val images: List<String>
    ) : Serializable
}
