/*
 * Roots the folder tree at a photo origin file, which holds the gender folders below it.
 */
package com.elvolor.photo.data.local.model

import java.io.File
import java.io.Serializable

data class FolderData(
    var photoOrigin: File,
    var genderList: List<GenderFolderData>
) : Serializable
