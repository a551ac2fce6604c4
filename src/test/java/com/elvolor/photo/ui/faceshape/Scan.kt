package com.elvolor.photo.ui.faceshape

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.elvolor.photo.App
import com.elvolor.photo.R
import com.elvolor.photo.TestHost
import com.elvolor.photo.ui.main.ui.MainActivity
import com.elvolor.photo.utils.MediaSaveUtils
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The face tests' start: the host, with the rewards tab's notification request granted and the face files reset. */
fun faceHost(): App = TestHost.start().also {
    // The rewards tab asks for notifications on show; granted, the camera's own request is the only one.
    shadowOf(it).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    // MediaSaveUtils keeps the paths of the JVM's first test, whose directories Robolectric removed.
    MediaSaveUtils.run { listOf(captureCacheFile, captureFile, command1File, command2File, hairFile, outfitFile) }
        .forEach { f -> f.delete(); f.parentFile!!.mkdirs() }
}

private val opened = mutableListOf<ActivityController<*>>()

/** Creates the activity of [controller], kept for [closeScreens]. */
fun <T : Activity> open(controller: ActivityController<T>): T = controller.also { opened += it }.setup().get()

fun mainOnTab0(app: App): MainActivity = open(Robolectric.buildActivity(
    MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("EXTRA_PAGE_INDEX", 0)
)).also { runUntil(1000) { false } }

/** Destroys the screens [open] made and lets their work end, so none of it reaches the next test. */
fun closeScreens() {
    opened.forEach { runCatching { it.close() } }
    opened.clear()
    runUntil(1000) { false }
}

/** The camera screen's album button, answered by the picker with [png]. */
fun pickFromAlbum(activity: Activity, png: java.io.File) {
    assertTrue(click(activity.window.decorView, activity.getString(R.string.album)))
    val pick = startedForResult(activity, 500) { it.action == Intent.ACTION_GET_CONTENT }
    shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
}

/** The next intent [activity] started for a result that matches [which] (the camera's permission request aside). */
fun startedForResult(activity: Activity, ms: Long, which: (Intent) -> Boolean): Intent {
    var found: Intent? = null
    runUntil(ms) {
        generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }.firstOrNull(which)?.let { found = it }
        found != null
    }
    return found ?: throw AssertionError("nothing started for a result")
}

/** Tab 0's scan (camera, album photo with a face, analysis) run to its end: Main back on tab 0 with the result. */
fun scanOnTab0(app: App): MainActivity = mainOnTab0(app).also { main ->
    assertTrue(click(main.window.decorView, main.getString(R.string.open_camera)))
    runUntil(1000) { false }
    pickFromAlbum(main, TestHost.png(app.cacheDir))
    assertTrue(runUntil(60_000) { main.supportFragmentManager.findFragmentById(R.id.fragment) == null })
}
