/*
 * Models one JSON response that Gson fills by the annotated key names, and it is Serializable so
 * an instance can be passed around whole.
 */
package com.elvolor.photo.data.remote.mode.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson leaves absent
 * keys at "" or 0L rather than null.
 */
data class RespXkey(
    @SerializedName("access_key")
    val access_key: String = "",

    @SerializedName("secret_key")
    val secret_key: String = "",

    @SerializedName("sts_token")
    val sts_token: String = "",

    @SerializedName("bucket_name")
    val bucket_name: String = "",

    @SerializedName("bucket_endpoint")
    val bucket_endpoint: String = "",

    @SerializedName("expire_human")
    val expire_human: String = "",

    @SerializedName("expire_unix")
    val expire_unix: Long = 0L,

    @SerializedName("cache")
    val cache: String = ""
) : Serializable
