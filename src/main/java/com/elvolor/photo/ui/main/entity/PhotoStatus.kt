/*
 * Serializable module task state, starting as PROCESS and female.
 */
package com.elvolor.photo.ui.main.entity

import java.io.Serializable

data class PhotoStatus(
    val moduleId: String,
    var status: TaskStatus = TaskStatus.PROCESS,
    var gendersFemale: Boolean = true,


):Serializable {

}
