/*
 * Enumerates phone-related actions, each serialized by Gson under its annotated name and carrying
 * a readable description.
 */
package com.elvolor.photo.data.remote.tel

import com.google.gson.annotations.SerializedName

enum class ActionType(val description: String) {
    @SerializedName("REGISTER")
    REGISTER("注册"),

    @SerializedName("LOGIN")
    LOGIN("登陆"),

    @SerializedName("BINDING")
    BINDING("手机绑定"),

    @SerializedName("UNBINDING")
    UNBINDING("手机解绑"),

    @SerializedName("RETRIEVE_PWD")
    RETRIEVE_PWD("找回密码"),

    /**
     * The wire value differs from the Kotlin constant name.
     */
    @SerializedName("RETRIVE_PWD")
    RETRIVE_PWD_V2("找回密码 v2")
}
