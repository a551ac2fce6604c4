/*
 * Serializable event payload holding a single flag named boolean.
 */
package com.elvolor.photo.utils

import java.io.Serializable

data class GenerateResult(val boolean: Boolean) : Serializable
