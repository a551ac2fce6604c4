/*
 * Serializable, Compose-stable record of one hair or outfit item: its source image, a mutable
 * handling state and result URL.
 */
package com.elvolor.photo.data.faceshape

import androidx.compose.runtime.Stable
import java.io.Serializable

@Stable
data class HairOutfitData(
    val moduleName: String?,
    val imgUrl: String?,
    var handleState: Int,
    var resultUrl: String?
) : Serializable
