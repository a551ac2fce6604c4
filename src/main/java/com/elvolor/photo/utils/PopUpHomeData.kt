/*
 * Serializable pair of a gender flag and an optional file.
 */
package com.elvolor.photo.utils

import java.io.File
import java.io.Serializable

data class PopUpHomeData(val isGenderMan: Boolean, val file: File?) : Serializable
