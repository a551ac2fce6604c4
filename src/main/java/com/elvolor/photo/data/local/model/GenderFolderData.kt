/*
 * Ties a gender folder's id and path to the category folders it contains.
 */
package com.elvolor.photo.data.local.model

import java.io.Serializable

data class GenderFolderData(
    val id: String,
    val path: String, // 文件夹路径
    var categoryList: List<CategoryFolderData>
) : Serializable
