/*
 * Serializable event payload with one flag, isHide, defaulting to true.
 */
package com.elvolor.photo.utils

import java.io.Serializable

data class HideGuideBubbleEvent(val isHide: Boolean = true) : Serializable
