/*
 * Only ever sets the given visibility state to true and never hides it.
 */
package com.elvolor.photo.ui.faceshape

import androidx.compose.runtime.MutableState

fun showGenderChoose(isVisible: MutableState<Boolean>) {
    isVisible.value = true
}
