/*
 * Serializable event carrying one flag, deleteBut, which defaults to true.
 */
package com.elvolor.photo.utils

import java.io.Serializable

data class DeleteButTextEvent(
    val deleteBut: Boolean = true
) : Serializable
