/*
 * Holds the id and path of one style folder, the lowest level of the folder tree.
 */
package com.elvolor.photo.data.local.model

import java.io.Serializable

data class StyleFolderData(
    val id: String, // id
    val path: String, // 风格文件夹路径
) : Serializable
