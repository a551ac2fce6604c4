/*
 * Works as a click callback that opens LongTutorialActivity and then finishes the current screen;
 * context must be an Activity, or the cast throws.
 */
package com.elvolor.photo.ui.purchase

import android.app.Activity
import android.content.Context
import com.elvolor.photo.ui.faceshape.LongTutorialActivity

class OpenTutorialAndFinish(private val context: Context) : () -> Unit {
    override fun invoke() {
        launchTutorialAndFinish()
    }

    fun launchTutorialAndFinish() {
        LongTutorialActivity.startTutorial(context as Activity)
        (context as Activity).finish()
    }
}
