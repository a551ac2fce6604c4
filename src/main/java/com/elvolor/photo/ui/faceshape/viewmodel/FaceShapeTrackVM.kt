/*
 * Sends the faceshape camera show event once per view model instance; the state flag turns later
 * track calls into no-ops.
 */
package com.elvolor.photo.ui.faceshape.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import analytics2.PhotoEvents

class FaceShapeTrackVM : ViewModel() {
    private val _tracked = mutableStateOf(false)
    private var tracked: Boolean by _tracked
    fun track() {
        if (!tracked) {
            tracked = true
            PhotoEvents.showCamera("faceshape")
        }
    }
}
