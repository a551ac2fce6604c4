/*
 * Serializable result of a finished photo; every field may be null.
 */
package com.elvolor.photo.ui.main.entity

import java.io.File
import java.io.Serializable

data class PhotoFinishData(
    val moduleId: String?,
    val styleModuleId: String?,
    val resultFile: File?,

): Serializable {

}
