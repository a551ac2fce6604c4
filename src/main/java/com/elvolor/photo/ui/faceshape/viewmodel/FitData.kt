/*
 * Holds one selectable item: a key, image, display text and optional style ids, plus two mutable
 * Compose state holders for handle status and result URL. equals and hashCode cover every field,
 * and they treat the state holders as objects, so two items match only if their holders match.
 */
package com.elvolor.photo.ui.faceshape.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

class FitData(
    val key: String,
    val imgUrl: String?,
    val disPlayText: String?,
    var handleState: MutableState<Int> = mutableIntStateOf(0) ,
    var resultUrl: MutableState<String?> = mutableStateOf(null),

    val styleCode: String? = null,

    val cartoonStyleId: String? = null
) {



    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FitData) return false

        if (key != other.key) return false
        if (imgUrl != other.imgUrl) return false
        if (disPlayText != other.disPlayText) return false
        // Holders are compared with their own equals, and their .value is not read. A swapped
        // holder changes both equality and hash, so an item stored in a hash set or map must keep
        // its holder.
        if (handleState != other.handleState) return false
        if (resultUrl != other.resultUrl) return false
        if (styleCode != other.styleCode) return false
        if (cartoonStyleId != other.cartoonStyleId) return false


        return true
    }

    /**
     * A null field adds 0. For example, key "a" gives 97, and a null imgUrl then gives
     * 31*97+0=3007.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + (imgUrl?.hashCode() ?: 0)
        result = 31 * result + (disPlayText?.hashCode() ?: 0)
        result = 31 * result + handleState.hashCode()
        result = 31 * result + resultUrl.hashCode()
        result = 31 * result + (styleCode?.hashCode() ?: 0)
        result = 31 * result + (cartoonStyleId?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
        return "FitData(key=$key, imgUrl=$imgUrl, disPlayText=$disPlayText, handleState=$handleState, resultUrl=$resultUrl, styleCode=$styleCode, cartoonStyleId=$cartoonStyleId)"
    }

}
