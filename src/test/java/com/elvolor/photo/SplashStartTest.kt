package com.elvolor.photo

import com.elvolor.photo.ui.purchase.PrivilegeUtil
import com.elvolor.photo.utils.SpUtil
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        // Well under the ad's 15 s timeout: only the -1000 skip gets there.
        assertEquals(listOf("SplashActivity", "MainActivity"), route(Duration.ofSeconds(5)).take(2))
    }
}
