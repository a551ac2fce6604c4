/*
 * Serializable wrapper around a single integer position.
 */
package com.elvolor.photo.utils

import java.io.Serializable

data class UpItemStyle(val position: Int) : Serializable
