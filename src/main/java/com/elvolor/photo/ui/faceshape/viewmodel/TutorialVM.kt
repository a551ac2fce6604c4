/*
 * Keeps a tutorial progress integer, exposed read-only as State, and sends a process event once
 * per instance. The event type depends on a stored preference: "1" when KEY_LONG_TUTORIAL reads
 * true, with true passed as the default, and "2" otherwise.
 */
package com.elvolor.photo.ui.faceshape.viewmodel

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.elvolor.photo.utils.SpUtil
import analytics2.PhotoEvents

class TutorialVM : ViewModel() {

    private val _progress = mutableIntStateOf(0)
    val progress: State<Int> = _progress

    private val _tutorialShown = mutableStateOf(false)
    private var tutorialShown: Boolean by _tutorialShown

    fun showTutorial() {
        if (!tutorialShown) {
            tutorialShown = true
            val type = if (SpUtil.getBoolean2("KEY_LONG_TUTORIAL", true)) {
                "1"
            } else {
                "2"
            }

            PhotoEvents.showPhotoProcess("faceshape", type)
        }
    }

    /**
     * Any int is stored with no range check, and readers of progress recompose.
     */
    fun setProgress(progress: Int) {
        _progress.intValue = progress
    }
}
