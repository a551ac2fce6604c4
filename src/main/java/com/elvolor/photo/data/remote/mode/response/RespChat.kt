/*
 * Holds the shapes that Gson builds from a chat reply and its JSON payloads: one message with
 * role, content, model and token usage, plus nested face-feature and outfit or hairstyle
 * recommendation records. Each class implements java.io.Serializable, so each nested object must
 * be Serializable too.
 */
package com.elvolor.photo.data.remote.mode.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills these fields by reflection, so a key missing from the JSON can leave null in a
 * non-null property.
 */
data class RespChat(
    val role: String,
    val content: String,
    val model: String,
    val usage: Usage
) : Serializable {
    data class Usage(
        @SerializedName("prompt_tokens")
        val promptTokens: Int,
        @SerializedName("completion_tokens")
        val completionTokens: Int,
        @SerializedName("total_tokens")
        val totalTokens: Int
    ):Serializable

    data class UserFeature(
        val faceShape: String,                // 脸型
        val eyeShape: String,                 // 眼型
        val noseShape: String,                // 鼻型
        val mouthShape: String,               // 口型
        val chin: String,                     // 下巴
        val threePartFacialProportion: String,// 三庭比例
        val skinColor: String,                // 肤色
        val gender: String,                   // 生理性别
        val suitableStyle: String,            // 适合穿搭风格
        val skinToneDepth: String             // 肤色深浅
    ):Serializable
    /**
     * Has the ten UserFeature fields plus scene, preferredColorTone and preferredStyle.
     */
    data class Characteristics(
        val faceShape: String,                // 脸型
        val eyeShape: String,                 // 眼型
        val noseShape: String,                // 鼻型
        val mouthShape: String,               // 口型
        val chin: String,                     // 下巴
        val threePartFacialProportion: String,// 三庭比例
        val skinColor: String,                // 肤色
        val gender: String,                   // 生理性别
        val suitableStyle: String,            // 适合穿搭风格
        val skinToneDepth: String,             // 肤色深浅
        val scene: String,                    // 场景
        val preferredColorTone: String,       // 倾向穿衣色系
        val preferredStyle: String            // 倾向穿衣风格
    ):Serializable

    /**
     * Both parts are needed, so a reply gives one outfit and one hairstyle.
     */
    data class UserRecommendation(
        val outfit: OutfitRecommendation,
        val hairstyle: HairstyleRecommendation
    ):Serializable

    /**
     * The annotations match the property names, so renaming a property does not change the JSON
     * keys.
     */
    data class OutfitRecommendation(
        @SerializedName("outfitLabel")
        val outfitLabel: String,
        @SerializedName("recommendationReason")
        val recommendationReason: String

    ):Serializable

    data class HairstyleRecommendation(
        @SerializedName("hairstyleLabel")
        val hairstyleLabel: String,
        @SerializedName("recommendationReason")
        val recommendationReason: String
    ):Serializable

}
