package com.elvolor.photo

import androidx.compose.ui.platform.ComposeView
import com.appsflyer.AppsFlyerLib
import com.elvolor.photo.ui.faceshape.runUntil
import com.elvolor.photo.ui.faceshape.texts
import com.elvolor.photo.ui.purchase.PrivilegeUtil
import com.elvolor.photo.ui.splash.ui.SplashActivity
import com.elvolor.photo.utils.SpUtil
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog

/** Jobs 4 and 5: the launcher's splash steps and where they lead. */
@RunWith(RobolectricTestRunner::class)
class SplashStartTest {
    private fun route(wait: Duration = Duration.ofSeconds(20)) = TestHost.launch(wait).map { it.javaClass.simpleName }

    @Test
    fun firstRunUserIsOfferedTheSubscription() {
        TestHost.start()
        assertEquals(listOf("SplashActivity", "PurchaseActivity"), route())
    }

    @Test
    fun vipSkipsTheSplashAdStraightToMain() {
        TestHost.start()
        runBlocking { PrivilegeUtil.setSubVip(true) }
        SpUtil.putBoolean("KEY_LONG_TUTORIAL", false)
        // A subscriber past the tutorial: no splash ad (-1000, well before its 15 s timeout), no
        // rewards page, straight to Main.
        assertEquals(listOf("SplashActivity", "MainActivity"), route(Duration.ofSeconds(5)).take(2))
        assertTrue(ShadowLog.getLogsForTag("MBridgeRevenue").isEmpty()) // no ad was paid for
    }

    @Test
    fun returningUserSeesTheSplashAdThenTheRewardsPage() {
        TestHost.start()
        SpUtil.putBoolean("KEY_LONG_TUTORIAL", false)
        val paid = { AppsFlyerLib.loggedEvents().count { it.name == "af_ad_revenue" && it.values["af_adrev_ad_type"] == "splash" } }
        val before = paid()
        ShadowChoreographer.setPaused(true) // the rewards page's video loops without end
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val page = splash.findViewById<ComposeView>(R.id.composeView)
        var paidBeforePage = -1
        // Below level 2 the splash step shows its ad, then goes on to the rewards page.
        assertTrue(runUntil { texts(page).isNotEmpty().also { if (it) paidBeforePage = paid() } })
        assertEquals(before + 1, paidBeforePage)
    }
}
