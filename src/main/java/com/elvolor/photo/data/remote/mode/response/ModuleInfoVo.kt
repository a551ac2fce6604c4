package com.elvolor.photo.data.remote.mode.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 使用版本模块
 */
data class ModuleInfoVo(
    @SerializedName("id")//id
    val id: Long,
    @SerializedName("parent_id")//父亲级id
    val parent_id: Long,
    @SerializedName("product_info_id")//模块签约id
    val product_info_id: Int,
    @SerializedName("module_id")//模块id
    val module_id: String,
    @SerializedName("module_name")//模块名称
    val module_name: String,
    @SerializedName("module_type")//模块类型
    val module_type: Int,
    @SerializedName("content")//英文内容
    val content: String,
    @SerializedName("other_languages_content")//其他语言内容
    val other_languages_content: String?,
    @SerializedName("country_img")//国家标识
    val country_img: String?,
    @SerializedName("img_url")//图片
    val img_url: String?,
    @SerializedName("video_url")//视频地址
    val video_url: String?,
    @SerializedName("other_url")//其他地址
    val other_url: String?,
    @SerializedName("text")//备注内容
    val text: String?,
    @SerializedName("text1")//备注内容
    val text1: String?,
    @SerializedName("sort")//排序
    val sort: Int,
    @SerializedName("child_list")//子项
    val child_list: List<ModuleInfoVo>?,

) : Serializable
