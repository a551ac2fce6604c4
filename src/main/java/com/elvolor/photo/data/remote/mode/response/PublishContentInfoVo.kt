/*
 * Gson-mapped record of one published content item, with its author's profile fields, media
 * details, and like and share counts.
 */
package com.elvolor.photo.data.remote.mode.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Property names keep the snake_case JSON keys. User_head_photo is the only nullable field,
 * video_wide and video_high arrive as strings, and being Serializable lets an instance be put into
 * an Intent or Bundle.
 */
data class PublishContentInfoVo(
    @SerializedName("id")
    val id: Long,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("user_head_photo")
    val user_head_photo: String?,
    @SerializedName("user_name")
    val user_name: String,
    @SerializedName("user_introduction")
    val user_introduction: String,
    @SerializedName("content_type")
    val content_type: Int,
    @SerializedName("content")
    val content: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("media_url")
    val media_url: String,
    @SerializedName("video_wide")
    val video_wide: String,
    @SerializedName("video_high")
    val video_high: String,
    @SerializedName("like_num")
    val like_num: Int,
    @SerializedName("user_is_like")
    val user_is_like: Boolean,
    @SerializedName("text1")
    val text1: String,
    @SerializedName("cover_img")
    val cover_img: String,
    @SerializedName("share_num")
    val share_num: Int,
) : Serializable
