package app.core

import android.content.Context
import com.elvolor.photo.App

/** The running app's shared instance, which hands out its context. */
object AppInstance {
    fun getInstance() = this

    val context: Context get() = App.application
}
