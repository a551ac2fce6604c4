/*
 * Holds one category folder's id and path, together with the style folders it contains.
 */
package com.elvolor.photo.data.local.model

import java.io.Serializable

data class CategoryFolderData(
    val id: String, // id
    val path: String, // 分类文件夹路径
    var styleList: List<StyleFolderData> // 风格
) : Serializable
