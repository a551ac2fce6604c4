/*
 * Keeps the last log lines per tag plus change callbacks. AppLogger adds lines under a lock on
 * this object, trims each tag to maxEntries and then calls every listener, and reset clears all
 * lines and notifies listeners too.
 */
package com.elvolor.photo.utils

import android.app.Activity
import android.content.Intent
import com.elvolor.photo.debug.log.LogDebugActivity

object LogDebugManager {
    val maxEntries = 8
    val logsByTag = mutableMapOf<String, MutableList<Any>>()
    val listeners = mutableListOf<() -> Unit>()

    fun addListener(listener: () -> Unit) {
        listeners.add(listener)
    }

    fun reset() {
        logsByTag.clear()
        listeners.forEach { it() }
    }

    fun removeListener(listener: () -> Unit) {
        listeners.remove(listener)
    }

    fun getLogsForTag(tag: String): List<Any> = logsByTag[tag]?.toList() ?: emptyList()

    fun getTags(): List<String> = logsByTag.keys.toList()

    fun openDebugLog(activity: Activity) {
        val intent = Intent(activity, LogDebugActivity::class.java)
        activity.startActivity(intent)
    }
}
