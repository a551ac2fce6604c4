/*
 * Checks when a return from the background brings up a splash ad. A SettingActivity is sent home
 * and brought back, first after 30 seconds and then after 61. Leaving is the close-system-dialogs
 * broadcast followed by pause and stop, and idleFor moves Robolectric's clock, which the
 * instrumented utils package reads. The short absence must leave the content view unchanged. The
 * long one adds one view over the screen, logs one splash revenue event and removes the view when
 * the ad closes.
 */
package com.elvolor.photo.ads

import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import com.appsflyer.AppsFlyerLib
import com.elvolor.photo.TestHost
import com.elvolor.photo.ui.faceshape.runUntil
import com.elvolor.photo.ui.setting.SettingActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * Issue 13, job 3, alone in its JVM: App's one-time start-up registers HotLaunchControl. Its
 * package is instrumented so that its clock (System.currentTimeMillis) is Robolectric's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.elvolor.photo.utils"])
class HotLaunchTest {
    /**
     * Only splash revenue events count; exactly one is expected after the long absence.
     */
    private fun splashAds() =
        AppsFlyerLib.loggedEvents().count { it.name == "af_ad_revenue" && it.values["af_adrev_ad_type"] == "splash" }

    @Test
    fun splashAdAfterAMinuteInTheBackgroundNotBefore() {
        val app = TestHost.start()
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(SettingActivity::class.java).setup()
        val content = controller.get().findViewById<FrameLayout>(android.R.id.content)!!
        val views = content.childCount
        fun homeAndBackAfter(seconds: Long) {
            app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) // what a Home press sends
            controller.pause().stop()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
            // Only restart here: the check after 61 seconds runs before any resume, so the ad's
            // view is added by then.
            controller.restart()
        }
        homeAndBackAfter(30)
        assertEquals(views, content.childCount)
        // Completes the first return, so the second pause and stop start from a resumed screen.
        controller.resume()
        homeAndBackAfter(61)
        assertEquals(views + 1, content.childCount) // the ad's container over the screen
        assertTrue(runUntil { splashAds() == 1 })
        assertTrue(runUntil { content.childCount == views }) // removed when the ad closes
        // Resumed first, so the lifecycle steps down in order through pause, stop and destroy.
        controller.resume().pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
