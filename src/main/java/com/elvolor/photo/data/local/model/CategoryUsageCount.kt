/*
 * Records how often a category folder has been used, along with its creation time and last save
 * time.
 */
package com.elvolor.photo.data.local.model

import java.io.Serializable

data class CategoryUsageCount(
    val categoryId: String, // 文件夹id
    val count: Long,        // 使用数
    val createTime: Long,   // 创建时间
    val lastSaveTime: Long  // 上次保存时间
) : Serializable
