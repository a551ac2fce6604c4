package com.elvolor.photo

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.datastore.preferences.core.edit
import com.elvolor.photo.data.local.datastore.dataStore
import com.elvolor.photo.data.remote.ApiServiceFactory
import com.elvolor.photo.utils.DebouncedClickListener
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubserver.BackendServer

/**
 * The host's part for tests: the backend stand-in (once per JVM) behind the app's one host
 * setting, a fresh DataStore (a JVM keeps it, and Room, across tests), and the following of the
 * activities the app starts.
 */
object TestHost {
    private val backend: String by lazy { BackendServer.start(0) }

    /** Points the app at the backend stand-in and clears the DataStore before App's own start-up jobs run. */
    fun start(): App {
        ApiServiceFactory.backendUrl = backend
        BackendServer.signingKey = ""
        val app = RuntimeEnvironment.getApplication() as App
        runBlocking { app.dataStore.edit { it.clear() } }
        return app
    }

    /** Runs the main looper, letting background threads work, until [done] holds or [ms] pass. */
    fun idleUntil(ms: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /**
     * Launches the app from its launcher intent and creates each activity it starts, letting each
     * run (with up to [wait] of looper time, for the splash steps' delays) until it starts another.
     */
    fun launch(
        wait: Duration = Duration.ofSeconds(20),
        beforeCreate: (Activity) -> Unit = {},
        onScreen: (Activity) -> Unit = {},
    ): List<Activity> {
        // Frames only as looper time is advanced below: by default each frame request moves the
        // clock on, so a screen that animates without end would never let the looper idle.
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val screens = mutableListOf<Activity>()
        while (intent != null && screens.size < 8) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val controller = Robolectric.buildActivity(cls, intent)
            beforeCreate(controller.get())
            screens += controller.setup().get()
            // One frame, so that a screen which ends before the clock moves on was laid out and can be drawn.
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay())
            intent = nextStarted(wait)
            onScreen(screens.last())
        }
        return screens
    }

    private fun nextStarted(wait: Duration): Intent? {
        val looper = shadowOf(Looper.getMainLooper())
        var left = wait.toMillis()
        var rounds = 0
        while (true) {
            looper.idle()
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
            if (left <= 0) return null
            Thread.sleep(20)
            if (++rounds % 10 == 0) {
                looper.idleFor(Duration.ofMillis(500))
                left -= 500
            }
        }
    }

    /** A user's tap: the app's click guard (DebouncedClickListener) drops a second one within 300 ms, so it is reset first. */
    fun tap(v: View): Boolean {
        DebouncedClickListener.Debouncer.lastClickTime = 0
        return v.performClick()
    }

    /** A real PNG: a light oval (a face) on a dark ground ([ground], another person's). */
    fun png(dir: File, name: String = "face.png", ground: Int = 0x3060C0): File = File(dir, name).also {
        val img = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        img.createGraphics().apply {
            color = Color(ground); fillRect(0, 0, 64, 64)
            color = Color(0xE0B090); fillOval(16, 12, 32, 40)
            dispose()
        }
        ImageIO.write(img, "png", it)
    }
}
