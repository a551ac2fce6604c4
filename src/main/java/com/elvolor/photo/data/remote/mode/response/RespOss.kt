package com.elvolor.photo.data.remote.mode.response

import java.io.File
import java.io.Serializable

/**
 * 上传到oss 后的数据类
 */
data class RespOss(
    val originFile: File,
    val objectName: String,
    val fileUrl: String
): Serializable
