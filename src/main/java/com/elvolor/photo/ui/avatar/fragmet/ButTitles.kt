/*
 * Button titles, each tied to the string resource for its label.
 */
package com.elvolor.photo.ui.avatar.fragmet

import com.elvolor.photo.R

enum class ButTitles(val resId: Int) {
    OK(R.string.ok),
    NextStep(R.string.btn_next),
    StartMaking(R.string.startMaking),
    ChooseToReplacePhoto(R.string.change_photo)
}
