/*
 * Guards a Compose-observable flag so only the first scene navigation reports a VIP event.
 */
package com.elvolor.photo.ui.purchase.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.elvolor.photo.ui.purchase.SceneCodes
import analytics2.PhotoEvents

class SceneNavViewModel : ViewModel() {
    var navigated = mutableStateOf(false)
        private set

    fun navigateToScene(sceneName: String) {
        // Nothing here resets it, so later calls do nothing.
        if (!navigated.value) {
            navigated.value = true
            PhotoEvents.showVip(SceneCodes.toSceneKey(sceneName))
        }
    }
}
